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
            answerOnMainLooper();
            server = new ApiServer(0, ApiServer.DEFAULT_VENUES_FILE);
            System.setProperty("weather.base.url", server.getBaseUrl());
            System.setProperty("venues.base.url", server.getBaseUrl());
        }
        return server.getBaseUrl();
    }

    /**
     * Retrofit hands answers to the main looper only when it sees Android ("Dalvik" VM); on the
     * test JVM it would call the app's callbacks on OkHttp threads, which may not touch views.
     * Its platform is chosen once, when its class is initialised, so that is done here as on a
     * device, and the VM name is put back at once (OkHttp still sees the test JVM).
     */
    private static void answerOnMainLooper() {
        String vmName = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, LocalApis.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vmName);
        }
    }
}
