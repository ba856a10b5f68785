// Stand-in for Google Mobile Ads (play-services-ads 19.x, not to be had here): banner sizes,
// known by name only, as nothing measures them.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
