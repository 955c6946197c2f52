/*
 * Robolectric tests that start the splash screen as the launcher does, read which advert it picked
 * and check what follows. The index of the shown advert text selects the matching image, and the
 * matching store id from the parallel lists. waitForTimer must run before checking for Main,
 * because the next activity is only started once every SplashTimer thread ends and the main looper
 * runs what it posted. The first test covers the normal path, and the second covers tapping the
 * advert.
 */
package com.bellatro.texasmatefree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.MotionEvent;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
	/**
	 * ADVERTS and GAMES are parallel lists: index i of each, and of the images array in the first
	 * test, describe the same game.
	 */
	private static final List<String> ADVERTS = Arrays.asList("Try our Texas Hold'em poker game!",
			"Try our Sudoku puzzles!", "Try our guide to poker hands!", "Try our Solitaire card game!",
			"Try our Video Poker game!");
	private static final List<String> GAMES = Arrays.asList("playtexasfree", "sudokufree", "pokerhandsfree",
			"klondikefree", "videopokerfree");

	private SplashScreenActivity launch() {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		// setup() drives the activity through create, start and resume, so its views and timer
		// already exist when this returns.
		return Robolectric.buildActivity(SplashScreenActivity.class, launcher).setup().get();
	}

	/**
	 * Each live SplashTimer thread is joined, so the call blocks until all of them end. Idling the
	 * main looper then runs what they posted, such as the start of the next activity.
	 */
	private static void waitForTimer() throws InterruptedException {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread instanceof SplashTimer) {
				thread.join();
			}
		}
		ShadowLooper.idleMainLooper();
	}

	private int advert(SplashScreenActivity splash) {
		String text = ((TextView) splash.findViewById(R.id.trynowtext)).getText().toString();
		// The text is the failure message, so an unexpected advert is shown as it stands.
		assertTrue(text, ADVERTS.contains(text));
		return ADVERTS.indexOf(text);
	}

	@Test
	public void theSplashShowsAnAdvertThenOpensMain() throws InterruptedException {
		SplashScreenActivity splash = launch();
		int advert = advert(splash);
		int[] images = { R.drawable.adpt, R.drawable.adsudoku, R.drawable.adph, R.drawable.adkl, R.drawable.advp };
		assertEquals(images[advert], shadowOf(splash.findViewById(R.id.trynowbtn).getBackground()).getCreatedFromResId());
		assertTrue(splash.findViewById(R.id.Chip).getBackground() instanceof AnimationDrawable);
		long start = System.currentTimeMillis();
		waitForTimer();
		// The 3500 ms bound is measured from just after launch, so the splash's real delay is at
		// least this long.
		assertTrue(System.currentTimeMillis() - start >= 3500);
		assertEquals(Main.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void tappingTheAdvertOpensItsStorePageAndMainStaysClosed() throws InterruptedException {
		SplashScreenActivity splash = launch();
		String game = "market://details?id=com.bellatro." + GAMES.get(advert(splash));
		splash.findViewById(R.id.trynowbtn).performClick();
		assertEquals(game, shadowOf(splash).getNextStartedActivity().getDataString());
		splash.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
		// getNextStartedActivity removes the intent it returns, so this equal result means the
		// touch-up started the store page a second time.
		assertEquals(game, shadowOf(splash).getNextStartedActivity().getDataString());
		waitForTimer();
		// Once the timer has ended, no further intent is queued, so Main was never started after
		// the tap.
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertTrue(splash.isFinishing());
	}
}
