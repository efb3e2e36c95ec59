// Stand-in for the ads SDK's interstitial delegate.
// No ad is ever served here: a load fails with "no fill" through the listener, and isLoaded() is always false.
package com.google.android.gms.internal;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public final class InterstitialDelegate {

    private static final int ERROR_CODE_NO_FILL = 3;

    private AdListener adListener;

    public InterstitialDelegate(Context context) {
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        if (adListener != null) {
            adListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
        }
    }

    public boolean isLoaded() {
        return false;
    }

    // There is never an ad to show
    public void show() {
    }

    // The client listener, reward listener, ad unit, muted and autoplay settings: unused with no ad
    public void setClientListener(ClientListener clientListener) {
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener rewardListener) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setMuted(boolean muted) {
    }

    public void setAutoplay(boolean autoplay) {
    }
}
