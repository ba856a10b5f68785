package com.dalrodor.streetviewmap.gpstracking;

import java.io.IOException;

import replacement.ApiServer;

/**
 * Starts the replacement web-API server (stubs/replacement) once per test JVM, on a free loopback
 * port, and points the app's weather and venue clients at it.
 */
public final class LocalApis {
    private static ApiServer server;

    private LocalApis() {
    }

    public static synchronized String start() throws IOException {
        if (server == null) {
            server = new ApiServer(0, ApiServer.DEFAULT_VENUES_FILE);
            System.setProperty("weather.base.url", server.getBaseUrl());
            System.setProperty("venues.base.url", server.getBaseUrl());
        }
        return server.getBaseUrl();
    }
}
