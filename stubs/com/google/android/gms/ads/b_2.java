// Stand-in for the ad SDK: an ad request, holding its test-device ids.
package com.google.android.gms.ads;

import java.util.List;

public final class b_2 {
    /** The test-device id of the emulator. */
    public static final String a = "emulator";

    final List<String> testDevices;

    b_2(List<String> testDevices) {
        this.testDevices = testDevices;
    }
}
