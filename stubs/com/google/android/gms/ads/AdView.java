// Stand-in for the ads SDK's banner view. No ad is ever served here, so it stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Never requests an ad, unlike the SDK.
     */
    public void loadAd(AdRequest request) {
        Log.i("AdView", "no ad to show");
    }

    // The banner's lifecycle: with no ad there is nothing to pause, resume or free
    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
