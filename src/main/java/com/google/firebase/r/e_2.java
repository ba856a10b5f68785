package com.google.firebase.r;

public final class e_2 {

    public static String a() {
        try {
            // Returns null when this class cannot be loaded at runtime.
            return kotlin.KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError e) {
            return null;
        }
    }
}
