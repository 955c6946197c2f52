package com.bellatro.texasmatefree;

import android.content.Intent;

final class SplashTimer extends Thread {
	private SplashScreenActivity activity = null;
	private int elapsed = 0;
	
	SplashTimer(SplashScreenActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		try {
			super.run();
			// Waits 4 seconds in 100 ms steps.
			while (elapsed < 4000) {  // splash display time
				sleep(100);
				elapsed += 100;
			}
		} catch (Exception e) {
			// An interruption ends the wait early; the finally block still runs.
			System.out.println("EXc=" + e);
		} finally {
			// Open the main screen unless the ad was already tapped or the splash was left
			if (!activity.clicked && !activity.isFinishing()) {
				Intent i = new Intent(activity, Main.class);
				activity.startActivity(i);
			}
			// Runs in every case, so the splash screen always closes.
			activity.finish();
		}
	}
}
