// Stand-in for the ad SDK: the ad listener. Each call does nothing until overridden.
package com.google.android.gms.ads;

public abstract class a_2 {
    /** The ad was closed. */
    public void a() {
    }

    /** The ad failed to load. */
    public void a(int errorCode) {
    }

    /** The user left the app from the ad. */
    public void b() {
    }

    /** The ad was opened. */
    public void c() {
    }

    /** The ad was loaded. */
    public void d() {
    }
}
