package app.ads;

/**
 * Shared Runnable that does nothing.
 */
public final class NoOpRunnableB implements Runnable {
  public static final NoOpRunnableB instance = new NoOpRunnableB();
  @Override public final void run() {}
}
