package com.google.firebase.r;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Process-wide set of library versions registered at run time, read by the user agent publisher.
 * firebase-common's registrar does not let other packages read its set, so this package keeps its
 * own.
 */
public class GlobalLibraryVersionRegistrar {

    private static final GlobalLibraryVersionRegistrar INSTANCE = new GlobalLibraryVersionRegistrar();

    private final Set<LibraryVersion> versions = new HashSet<>();

    public static GlobalLibraryVersionRegistrar getInstance() {
        return INSTANCE;
    }

    /**
     * A copy, so callers can iterate while others register.
     */
    Set<LibraryVersion> getRegisteredVersions() {
        synchronized (versions) {
            return Collections.unmodifiableSet(new HashSet<>(versions));
        }
    }
}
