package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.common.internal.z;
import com.google.android.gms.internal.aak;
import com.google.android.gms.internal.adc;

public final class g {
    
    private final adc a;

    public g(Context context) {
        a = new adc(context);
        z.a(context, "Context cannot be null");
    }

    public final a_2 a() {
        return a.a();
    }

    public final void a(a_2 adListener) {
        a.a(adListener);        
        if (adListener != null && adListener instanceof aak) {
            a.a((aak) adListener);
        } else if (adListener == null) {
            a.a((aak) null);
        }
    }

    public final void a(c_2 adRequest) {
        a.a(adRequest.a());        
    }

    public final void a(com.google.android.gms.ads.reward.b_2 rewardListener) {
        a.a(rewardListener);
    }

    public final void a(String adUnitId) {
        a.a(adUnitId);
    }

    // The argument is ignored; the delegate always receives true.
    public final void a(boolean muted) {
        a.a(true);
    }

    public final void b(boolean autoplay) {
        a.b(autoplay);
    }

    public final boolean b() {
        return a.b();
       
    }

    public final void c() {
        a.c();
    }
}
