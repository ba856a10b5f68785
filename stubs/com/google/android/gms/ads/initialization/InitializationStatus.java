// Stand-in for Google Mobile Ads (play-services-ads 19.x, not to be had here): the state of
// the ad networks after start-up (none here).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
