// Stand-in for the ad service's AdListener (the ad SDK is not served here): callbacks with empty bodies.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
