package app.ads;

/**
 * Shared Runnable that does nothing.
 */
public final class NoOpRunnableA implements Runnable {
  public static final NoOpRunnableA instance = new NoOpRunnableA();
  @Override public final void run() {}
}
