/*
 * Returns the Kotlin runtime version string, or null when Kotlin classes cannot be loaded.
 */
package com.google.firebase.r;

public final class KotlinDetector {

    public static String detectVersion() {
        try {
            return kotlin.KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError e) {
            return null;
        }
    }
}
