/*
 * Forwards each call to a delegate built from the context: listeners, ad unit, muting, autoplay,
 * loading, the loaded check and showing. setAdListener also hands the listener on as the client
 * listener when it is one, so a caller that wants both callbacks needs only one call.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ClientListener;
import com.google.android.gms.internal.InterstitialDelegate;

public final class InterstitialAd {
    
    private final InterstitialDelegate delegate;

    public InterstitialAd(Context context) {
        delegate = new InterstitialDelegate(context);
        Preconditions.checkNotNull(context, "Context cannot be null");
    }

    public final AdListener getAdListener() {
        return delegate.getAdListener();
    }

    public final void setAdListener(AdListener adListener) {
        delegate.setAdListener(adListener);        
        // A listener that is neither null nor a ClientListener leaves the client listener set
        // before it in place; only null clears it.
        if (adListener != null && adListener instanceof ClientListener) {
            delegate.setClientListener((ClientListener) adListener);
        } else if (adListener == null) {
            delegate.setClientListener(null);
        }
    }

    public final void loadAd(AdRequest adRequest) {
        // The request is unwrapped into its internal form before loading, so a null request throws
        // here.
        delegate.loadAd(adRequest.getInternalRequest());        
    }

    public final void setRewardedVideoAdListener(com.google.android.gms.ads.reward.RewardedVideoAdListener rewardListener) {
        delegate.setRewardedVideoAdListener(rewardListener);
    }

    public final void setAdUnitId(String adUnitId) {
        delegate.setAdUnitId(adUnitId);
    }

    // The argument is ignored; the delegate always receives true.
    public final void setMuted(boolean muted) {
        delegate.setMuted(true);
    }

    public final void setAutoplay(boolean autoplay) {
        delegate.setAutoplay(autoplay);
    }

    public final boolean isLoaded() {
        return delegate.isLoaded();
       
    }

    public final void show() {
        delegate.show();
    }
}
