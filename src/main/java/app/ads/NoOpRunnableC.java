package app.ads;

/**
 * Shared Runnable that does nothing.
 */
public final class NoOpRunnableC implements Runnable {
  public static final NoOpRunnableC instance = new NoOpRunnableC();
  @Override public final void run() {}
}
