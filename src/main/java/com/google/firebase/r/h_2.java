package com.google.firebase.r;

import android.content.Context;

import com.google.firebase.components.q;

public class h_2 {
    /**
     * Registers a component with a fixed name and version known when the call is made.
     */
    public static com.google.firebase.components.d_2<?> a(String name, String version) {
        return com.google.firebase.components.d_2.g(f_2.a(name, version), f_2.class);
    }

    /**
     * Creates a component whose library version is read from the Context
     * by the given extractor.
     */
    public static com.google.firebase.components.d_2<?> b(
            String name, a<Context> versionExtractor) {
        // The version is only known once a Context exists, so it is computed by the factory.
        com.google.firebase.components.d_2.b builder = com.google.firebase.components.d_2.h(f_2.class);
        // The factory below reads Context from the container, so it is declared here.
        builder.b(q.j(Context.class));
        builder.f(container -> f_2.a(name, versionExtractor.a((Context) container.a(Context.class))));
        return builder.d();
    }

    /**
     * Extracts a version string from a value.
     */
    public interface a<T> {
        String a(T value);
    }
}
