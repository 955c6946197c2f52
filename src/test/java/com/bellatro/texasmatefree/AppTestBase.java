/*
 * Base for the app's Robolectric tests. Before each test it puts back the static state that Main
 * and its panels keep across activities, then starts Main and drains the main looper. Subclasses
 * drive the screen through click and enter, which idle after every press so that posted work is
 * done before asserts. They read results back through text, slotImage and nextStarted.
 */
package com.bellatro.texasmatefree;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** Starts Main as the splash does, with the app's static state as at a fresh start. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	ActivityController<Main> controller;
	Main main;

	@Before
	public void freshStart() {
		// Fixes the locale so that the English strings the tests compare do not depend on the
		// machine running them.
		Locale.setDefault(Locale.US);
		// Static fields outlive one test's activity, so each is set back here. resetCount and
		// lastLanguage are private, so they are set by reflection.
		ReflectionHelpers.setStaticField(Main.class, "resetCount", 0);
		ReflectionHelpers.setStaticField(Main.class, "lastLanguage", 0);
		// -1 lies outside the 1 to 13 that a rank press stores, so no rank or suit is pending at
		// start.
		Main.selectedCard = -1;
		Main.selectedSuit = -1;
		Main.showingMore = true;
		Main.defaultOpponentCount = 8;
		Prefs.selectedIndex = 0;
		// Clears the panels' visibility flags so that each test starts with no panel open.
		SettingsPanel.shown = false;
		OptionsPanel.visible = false;
		OddsDisplay.visible = false;
		startMain(null);
	}

	void startMain(Intent intent) {
		// Takes Main through its start-up lifecycle and makes it visible, so its views are laid
		// out with real sizes.
		controller = Robolectric.buildActivity(Main.class, intent).setup().visible();
		main = controller.get();
		idle();
	}

	/**
	 * Runs the tasks queued on the main looper, so posted view updates and animations are applied
	 * before the asserts.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	void click(int id) {
		main.findViewById(id).performClick();
		idle();
	}

	/** Enters cards such as "AS KH" with the rank and suit buttons. */
	void enter(String cards) {
		// Each card is a rank press, then a suit press; "AS KH" gives four presses and two cards.
		for (String card : cards.split(" ")) {
			click(rankButton(card.charAt(0)));
			click(suitButton(card.charAt(1)));
		}
	}

	static int rankButton(char rank) {
		int[] ids = { R.id.ButtonA, R.id.Button2, R.id.Button3, R.id.Button4, R.id.Button5, R.id.Button6,
				R.id.Button7, R.id.Button8, R.id.Button9, R.id.Button10, R.id.ButtonJ, R.id.ButtonQ, R.id.ButtonK };
		// The rank character's place in the string picks the button: 'T' is index 9, which is
		// Button10.
		return ids["A23456789TJQK".indexOf(rank)];
	}

	static int suitButton(char suit) {
		int[] ids = { R.id.buttonSpades, R.id.buttonClubs, R.id.buttonDiamonds, R.id.buttonHearts };
		return ids["SCDH".indexOf(suit)];
	}

	String text(int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	static int resourceOf(Drawable drawable) {
		// Robolectric records the resource a drawable was built from, so tests can compare images
		// by their R.drawable id.
		return shadowOf(drawable).getCreatedFromResId();
	}

	int slotImage(int slotId) {
		return resourceOf(((ImageView) main.findViewById(slotId)).getDrawable());
	}

	Intent nextStarted() {
		return shadowOf(main).getNextStartedActivity();
	}
}
