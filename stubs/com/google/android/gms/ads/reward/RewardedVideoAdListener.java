// Stand-in for the ads SDK's RewardedVideoAdListener.
package com.google.android.gms.ads.reward;

/**
 * Declares none of the SDK's reward callbacks.
 */
public interface RewardedVideoAdListener {
}
