package app.ads;

/**
 * Shared Runnable that does nothing.
 */
public final class NoOpRunnableD implements Runnable {
  public static final NoOpRunnableD instance = new NoOpRunnableD();
  @Override public final void run() {}
}
