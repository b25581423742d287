package com.normeza.remote.control.tv.tools;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command: runs the app under Robolectric (the phone) through JUnitCore, since only the Robolectric
 * runner sets up its sandbox. See AppLauncher for the steps, and README for the command line.
 */
public class RunApp {
    public static void main(String[] args) {
        // Arguments a b become steps=a,b; with none, steps is left as it was.
        if (args.length > 0) System.setProperty("steps", String.join(",", args));
        Result r = new JUnitCore().run(AppLauncher.class);
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTestHeader() + ": " + f.getMessage());
            System.err.println(f.getTrace());
        }
        // Exits 1 on any failure, so a calling script sees it.
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
