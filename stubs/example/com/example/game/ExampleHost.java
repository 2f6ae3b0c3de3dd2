package com.example.game;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/**
 * Stand-in for the game that embeds the channel: the start command's entry point. It runs
 * ExampleGame under Robolectric, the Android host, and exits with its result.
 */
public class ExampleHost {
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(ExampleGame.class);
        for (org.junit.runner.notification.Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
