package com.bellatro.texasmatefree;

import com.google.android.gms.ads.a_2;

final class AdCloseListener extends a_2 {

	// Start loading the next ad.
	@Override
	public final void a() {
		// Relies on AdLoader.interstitialAd already being set.
		AdLoader.loadAd();
	}
}
