// Stand-in for Google Mobile Ads (play-services-ads 19.x, not to be had here): an ad
// request, and the no-fill error code the stand-in ad service answers with.
package com.google.android.gms.ads;

public final class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
