package com.google.firebase.r;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

public class LibraryVersionComponent {
    /**
     * Registers a component with a fixed name and version known when the call is made.
     */
    public static Component<?> create(String name, String version) {
        return Component.intoSet(LibraryVersion.create(name, version), LibraryVersion.class);
    }

    /**
     * Creates a component whose library version is read from the Context
     * by the given extractor.
     */
    public static Component<?> fromContext(
            String name, VersionExtractor<Context> versionExtractor) {
        // The version is only known once a Context exists, so it is computed by the factory.
        Component.Builder<LibraryVersion> builder = Component.intoSetBuilder(LibraryVersion.class);
        // The factory below reads Context from the container, so it is declared here.
        builder.add(Dependency.required(Context.class));
        builder.factory(container -> LibraryVersion.create(name, versionExtractor.extract(container.get(Context.class))));
        return builder.build();
    }

    /**
     * Extracts a version string from a value.
     */
    public interface VersionExtractor<T> {
        String extract(T value);
    }
}
