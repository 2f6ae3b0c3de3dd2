/*
 * Hands out one shared ApiService, created when the class loads; its methods only build new Call
 * objects.
 */
package com.cytatec.game.Neverlosehope;

/** Access to the SDK server's service. */
public class ApiClient {
    private static final ApiService SERVICE = new ApiService();

    public static ApiService getService() {
        return SERVICE;
    }
}
