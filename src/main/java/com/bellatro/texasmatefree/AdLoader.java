/*
 * Builds an ad request through a chained builder and hands it to the static interstitialAd.
 * AdCloseListener calls loadAd again after each close, and interstitialAd must be assigned before
 * any call.
 */
package com.bellatro.texasmatefree;

import com.google.android.gms.ads.b_2;

public final class AdLoader {
	static com.google.android.gms.ads.e interstitialAd;
	
	public static void loadAd() {
		b_2 adRequest =
			new com.google.android.gms.ads.c()
		   .b(b_2.a)
		   .b("C54C155952F68D5278B9C644D0C22AD8")
		   .b("9A9D9D70416BF9AB0642C9F18CBA56E6")
		   .b("3A6FBEC5ACAFBDD73D0B884BE66F64B4")
		   .a();
		interstitialAd.a(adRequest);
	}
}
