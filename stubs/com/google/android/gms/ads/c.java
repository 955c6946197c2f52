// Stand-in for the ad SDK: the ad request builder.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public final class c {
    private final List<String> testDevices = new ArrayList<String>();

    /** Adds a test device. */
    public c b(String deviceId) {
        testDevices.add(deviceId);
        return this;
    }

    /** Builds the request. */
    public b_2 a() {
        return new b_2(new ArrayList<String>(testDevices));
    }
}
