/*
 * Forwards a click on the try-now button to SplashScreenActivity.openGame.
 */
package com.bellatro.texasmatefree;

import android.view.View;

final class SplashClickListener implements View.OnClickListener {
	private SplashScreenActivity activity = null;

	SplashClickListener(SplashScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.openGame();
	}
}
