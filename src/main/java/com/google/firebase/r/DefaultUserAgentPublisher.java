/*
 * Builds a user-agent string from library name and version pairs. component() registers a factory
 * that hands this class every LibraryVersion in the component container plus the global registrar.
 * The constructor formats the container's set once, and getUserAgent appends whatever the
 * registrar holds at call time.
 */
package com.google.firebase.r;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;
import com.google.firebase.platforminfo.UserAgentPublisher;

import java.util.Iterator;
import java.util.Set;

public class DefaultUserAgentPublisher implements UserAgentPublisher {
    private final String componentUserAgent;
    private final GlobalLibraryVersionRegistrar registrar;

    DefaultUserAgentPublisher(Set<LibraryVersion> runtimeLibraries, GlobalLibraryVersionRegistrar libraryRegistry) {
        this.componentUserAgent = toUserAgent(runtimeLibraries);
        this.registrar = libraryRegistry;
    }


    public static Component<UserAgentPublisher> component() {
        Component.Builder<UserAgentPublisher> builder = Component.builder(UserAgentPublisher.class);
        builder.add(Dependency.setOf(LibraryVersion.class));
        // The factory runs inside the component container, so the set is whatever LibraryVersion
        // components were registered there.
        builder.factory(container -> new DefaultUserAgentPublisher(container.setOf(LibraryVersion.class), GlobalLibraryVersionRegistrar.getInstance()));
        return builder.build();
    }

    /**
     * Each entry is getLibraryName() then '/' then getVersion(), joined by single spaces with none
     * trailing. Example: two entries "x","1" and "y","2" give "x/1 y/2"; an empty set gives "".
     */
    private static String toUserAgent(Set<LibraryVersion> libraries) {
        StringBuilder userAgent = new StringBuilder();
        for (Iterator<LibraryVersion> iterator = libraries.iterator(); iterator.hasNext(); ) {
            LibraryVersion library = iterator.next();
            userAgent.append(library.getLibraryName());
            userAgent.append('/');
            userAgent.append(library.getVersion());
            if (iterator.hasNext()) {
                userAgent.append(' ');
            }
        }
        return userAgent.toString();
    }

    @Override
    public String getUserAgent() {
        Set<LibraryVersion> libraries = this.registrar.getRegisteredVersions();
        // With nothing registered globally the precomputed part is returned unchanged; otherwise
        // the two parts are joined by one space, so "x/1" and "y/2" give "x/1 y/2".
        if (libraries.isEmpty()) {
            return componentUserAgent;
        }
        return componentUserAgent + ' ' + toUserAgent(registrar.getRegisteredVersions());
    }
}
