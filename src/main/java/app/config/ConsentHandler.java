package app.config;

/**
 * Marks that the app asks for ad consent (the UMP flow that ActivityLifecycleHandler runs).
 */
public class ConsentHandler {
}
