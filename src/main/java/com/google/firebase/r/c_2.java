package com.google.firebase.r;

import com.google.firebase.components.q;

import java.util.Iterator;
import java.util.Set;

/**
 * Builds a single string of the form "x/1 y/2" from library components, prefixed to libraries
 * registered at runtime.
 */
public class c_2 implements i_2 {
    private final String a;
    private final d_2 b_3;

    c_2(Set<f_2> runtimeLibraries, d_2 libraryRegistry) {
        // The component set is joined once, here, so later reads do not rebuild this part.
        this.a = d(runtimeLibraries);
        this.b_3 = libraryRegistry;
    }


    public static com.google.firebase.components.d_2<i_2> b() {
        com.google.firebase.components.d_2.b builder = com.google.firebase.components.d_2.a(i_2.class);
        builder.b(q.k(f_2.class));
        builder.f(container -> new c_2(container.d(f_2.class), d_2.a()));
        return builder.d();
    }

    /**
     * Each entry is b() then '/' then c(), joined by single spaces with none trailing. Example:
     * two entries "x","1" and "y","2" give "x/1 y/2"; an empty set gives "".
     */
    private static String d(Set<f_2> libraries) {
        StringBuilder userAgent = new StringBuilder();
        for (Iterator<f_2> iterator = libraries.iterator(); iterator.hasNext(); ) {
            f_2 library = iterator.next();
            userAgent.append(library.b());
            userAgent.append('/');
            userAgent.append(library.c());
            if (iterator.hasNext()) {
                userAgent.append(' ');
            }
        }
        return userAgent.toString();
    }

    @Override
    public String a() {
        Set<f_2> libraries = this.b_3.b();
        // With nothing in the registry the fixed part is returned alone, with no trailing space.
        if (libraries.isEmpty()) {
            return a;
        }
        return a + ' ' + d(b_3.b());
    }
}
