// Stand-in for the ads SDK's RewardedVideoAdListener, under the name this app's shrunk build gave it.
package com.google.android.gms.ads.reward;

public interface b_2 {
}
