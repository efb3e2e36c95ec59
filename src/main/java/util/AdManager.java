package util;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

// Drives a screen's banner and its interstitial, which is shown on the way to the next screen
public class AdManager {

    private final Activity activity;
    private final AdView adView;
    private final LinearLayout container;
    private final InterstitialAd interstitial;
    /**
     * The screen to open after the interstitial; navigate sets it and release clears it.
     */
    private Intent next;

    // Goes on to the waiting screen once the interstitial is closed
    private final AdListener closeListener = new AdListener() {
        @Override
        public void onAdClosed() {
            open(next);
        }
    };

    /**
     * The interstitial has no listener until start is called.
     */
    public AdManager(Activity activity, AdView adView, LinearLayout container) {
        this.activity = activity;
        this.adView = adView;
        this.container = container;
        this.interstitial = new InterstitialAd(activity);
    }

    /**
     * Requests the banner and the interstitial together. navigate only shows an interstitial that
     * has finished loading.
     */
    public void load() {
        adView.loadAd(new AdRequest());
        interstitial.loadAd(new AdRequest());
    }

    public void showBanner() {
        container.setVisibility(View.VISIBLE);
        adView.setVisibility(View.VISIBLE);
    }

    // Shows the interstitial when one is loaded, else opens the next screen at once
    public void navigate(Intent intent) {
        // Stored first so the close listener knows where to go after the ad.
        next = intent;
        if (interstitial.isLoaded()) {
            interstitial.show();
        } else {
            open(intent);
        }
    }

    /**
     * The current screen is finished, so Back does not return to it.
     */
    private void open(Intent intent) {
        activity.startActivity(intent);
        activity.finish();
    }

    public void pause() {
        adView.pause();
    }

    public void resume() {
        adView.resume();
    }

    public void destroy() {
        adView.destroy();
    }

    // The interstitial reports back only while its screen is in front
    public void start() {
        interstitial.setAdListener(closeListener);
    }

    public void stop() {
        interstitial.setAdListener(null);
    }

    public void release() {
        stop();
        next = null;
    }

    public void detach() {
        container.removeView(adView);
    }
}
