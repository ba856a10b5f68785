package com.dalrodor.streetviewmap.gpstracking;

import java.io.IOException;
import java.net.URI;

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
            // Retrofit calls back on the main thread only where java.vm.name is "Dalvik", as on a
            // device; under Robolectric (a JVM) it would call back on OkHttp's threads. It reads the
            // name once, when its Platform class loads: load it here as a device would.
            String vmName = System.getProperty("java.vm.name");
            System.setProperty("java.vm.name", "Dalvik");
            try {
                Class.forName("retrofit2.Platform");
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            } finally {
                System.setProperty("java.vm.name", vmName);
            }
            server = new ApiServer(0, ApiServer.DEFAULT_VENUES_FILE);
            System.setProperty("weather.base.url", server.getBaseUrl());
            System.setProperty("venues.base.url", server.getBaseUrl());
        }
        return server.getBaseUrl();
    }

    /**
     * Runs {@code action} with the server stopped, so the app's calls fail as they do without a
     * network, then starts it again on the same port (the clients keep the base URL they read first).
     */
    public static synchronized void whileStopped(Runnable action) throws IOException {
        start();
        int port = URI.create(server.getBaseUrl()).getPort();
        server.stop();
        try {
            action.run();
        } finally {
            server = new ApiServer(port, ApiServer.DEFAULT_VENUES_FILE);
        }
    }
}
