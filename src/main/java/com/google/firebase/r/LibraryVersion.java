package com.google.firebase.r;

/**
 * A library name with its version, as published in the user agent ("name/version"). firebase-common
 * has this type, but not public, so this package keeps its own.
 */
public final class LibraryVersion {

    private final String libraryName;
    private final String version;

    private LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        this.version = version;
    }

    static LibraryVersion create(String libraryName, String version) {
        return new LibraryVersion(libraryName, version);
    }

    public String getLibraryName() {
        return libraryName;
    }

    public String getVersion() {
        return version;
    }
}
