// Stand-in for the ad SDK: an interstitial ad. It loads without a network and shows nothing:
// showing opens and at once closes the ad, as when the user closes it, and uses it up.
package com.google.android.gms.ads;

import android.content.Context;

public final class e {
    private String adUnitId;
    private a_2 listener = new a_2() {};
    private boolean loaded;

    public e(Context context) {
    }

    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    /** Loads an ad for the request. */
    public void a(b_2 request) {
        loaded = true;
        listener.d();
    }

    /** Whether an ad is loaded and not yet shown. */
    public boolean a() {
        return loaded;
    }

    /** Shows the loaded ad. */
    public void b() {
        if (loaded) {
            loaded = false;
            listener.c();
            listener.a();
        }
    }
}
