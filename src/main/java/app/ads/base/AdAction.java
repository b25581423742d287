package app.ads.base;

/**
 * Action whose body is supplied by subclasses.
 */
public abstract class AdAction {

    /**
     * Executes the action.
     */
    public abstract void run();

}
