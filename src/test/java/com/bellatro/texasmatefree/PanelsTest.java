/*
 * Tests the options list, the options menu, the settings panel, the language choice, the Back key,
 * and how Main keeps its hand across recreation and process death. Panels open inside frameroot,
 * so an empty frameroot means that no panel is shown. Intents started by a row or a menu item are
 * read from the application's shadow and checked against one shared set of expected targets.
 */
package com.bellatro.texasmatefree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.util.ReflectionHelpers;

public class PanelsTest extends AppTestBase {

	private ExpandableListView openOptions() {
		click(R.id.Menu);
		return (ExpandableListView) main.findViewById(R.id.ExpandableListView01);
	}

	private ViewGroup frameRoot() {
		return (ViewGroup) main.findViewById(R.id.frameroot);
	}

	/**
	 * Expects store pages by app id for the poker hands and rate actions. Feedback is a SENDTO
	 * mail with the app's name and version as subject and an empty body. The publisher's apps are
	 * a store search, and the website is a VIEW intent.
	 */
	private void assertActions(Intent pokerHands, Intent feedback, Intent ourApps, Intent rate, Intent website) {
		assertEquals("market://details?id=com.bellatro.pokerhandsfree", pokerHands.getDataString());
		assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
		assertEquals("mailto:support@mail.example", feedback.getDataString());
		assertEquals("Poker Odds v1.0.0 Feedback", feedback.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("", feedback.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("market://search?q=pub:%22Bellatro%20Ltd%22", ourApps.getDataString());
		assertEquals("market://details?id=com.bellatro.texasmatefree", rate.getDataString());
		assertEquals(Intent.ACTION_VIEW, website.getAction());
		assertEquals("https://www.example.com/", website.getDataString());
	}

	@Test
	public void eachOptionRowDoesItsAction() {
		Intent[] started = new Intent[6];
		for (int row = 0; row < 6; row++) {
			ExpandableListView list = openOptions();
			assertEquals(6, list.getExpandableListAdapter().getGroupCount());
			list.performItemClick(list.getChildAt(row), row, row);
			idle();
			started[row] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			// Only row 4 opens Settings inside the app; it starts no activity, unlike the other
			// rows.
			assertEquals(row == 4, SettingsPanel.shown);
		}
		assertEquals("Settings", ((TextView) openOptions().getExpandableListAdapter().getGroupView(4, false, null, null)).getText());
		assertNull(started[4]);
		// The list order is poker hands, feedback, our apps, rate, settings, website.
		assertActions(started[0], started[1], started[2], started[3], started[5]);
	}

	@Test
	public void theOptionsMenuOffersTheSameActions() {
		Menu menu = new RoboMenu(main);
		assertTrue(main.onCreateOptionsMenu(menu));
		assertEquals(6, menu.size());
		Intent[] started = new Intent[6];
		for (int item = 0; item < 6; item++) {
			assertTrue(shadowOf(main).clickMenuItem(menu.getItem(item).getItemId()));
			idle();
			started[item] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		assertEquals("Poker hands", menu.getItem(0).getTitle());
		assertEquals("Website", menu.getItem(5).getTitle());
		assertNull(started[3]);
		assertTrue(SettingsPanel.shown);
		// The menu orders the same actions differently: 0 poker hands, 1 rate, 2 feedback, 3
		// settings, 4 our apps, 5 website.
		assertActions(started[0], started[2], started[4], started[1], started[5]);
	}

	@Test
	public void settingsChangeTheDefaultOpponentsAndBackClosesThem() {
		// Menu item id 15 opens the settings panel inside frameroot.
		assertTrue(shadowOf(main).clickMenuItem(15));
		TextView count = (TextView) frameRoot().findViewById(R.id.opponents);
		assertEquals("9", count.getText().toString());
		frameRoot().findViewById(R.id.SVPP).performClick();
		frameRoot().findViewById(R.id.SVPP).performClick();
		// Two raises from 9 give only 10, so 10 is the top of the count, and the main screen's
		// count follows the settings count.
		assertEquals("10", count.getText().toString());
		assertEquals("10", text(R.id.Opponents));
		for (int press = 0; press < 9; press++) {
			frameRoot().findViewById(R.id.SVPM).performClick();
		}
		// Nine lowerings from 10 stop at 2, not 1, so 2 is the bottom of the count.
		assertEquals("2", count.getText().toString());
		assertEquals("2", text(R.id.Opponents));
		frameRoot().findViewById(R.id.Back).performClick();
		assertFalse(SettingsPanel.shown);
		assertEquals(0, frameRoot().getChildCount());
		// With no language change, Back only closes the panel and Main stays open.
		assertFalse(main.isFinishing());
	}

	@Test
	public void aChosenLanguageRestartsTheScreenInItAndHoldsAtTheNextStart() {
		assertTrue(shadowOf(main).clickMenuItem(15));
		((Spinner) frameRoot().findViewById(R.id.languagespin)).setSelection(9); // Deutsch
		idle();
		frameRoot().findViewById(R.id.Back).performClick();
		// Leaving settings after a language change finishes Main and starts it again by intent.
		assertTrue(main.isFinishing());
		Intent restart = nextStarted();
		controller.pause().stop().destroy();
		// The chosen language code is stored under "laco" in the app's private preferences.
		assertEquals("de", main.getSharedPreferences("Bellatro_TM", Context.MODE_PRIVATE).getString("laco", ""));

		// Main started from the restart intent shows its strings in German.
		startMain(restart);
		assertEquals("Gib deine zwei Karten ein", text(R.id.youhave));
		assertEquals("Neue Hand", text(R.id.Restart));

		controller.pause().stop().destroy();
		Prefs.selectedIndex = 0;
		startMain(null);
		// Even with the spinner index back at 0 and no intent, the stored language applies at a
		// fresh start.
		assertEquals("Gib deine zwei Karten ein", text(R.id.youhave));
	}

	@Test
	public void backClosesAnOpenPanelAndOtherwiseLeaves() {
		openOptions();
		// The first Back closes the open options panel; the second finishes Main.
		main.onBackPressed();
		assertFalse(OptionsPanel.visible);
		assertEquals(0, frameRoot().getChildCount());
		assertFalse(main.isFinishing());
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	@Test
	public void recreationKeepsTheHandAndTheOpenPanel() {
		enter("AS KH");
		openOptions();
		// Recreation keeps the hand and the open options panel.
		controller.recreate();
		main = controller.get();
		idle();
		assertEquals(2, Main.cardNumber);
		assertEquals(R.drawable.cas, slotImage(R.id.card1));
		assertEquals(R.drawable.ckh, slotImage(R.id.card2));
		assertTrue(main.findViewById(R.id.ExpandableListView01).isShown());
	}

	@Test
	public void aHandSavedWhenTheProcessIsKilledComesBack() {
		enter("QD KH");
		Bundle saved = new Bundle();
		// Saves the instance state before destroying, so the bundle alone carries the hand past
		// the reset below.
		controller.saveInstanceState(saved).pause().stop().destroy();
		// The process dies: the static hand, screen and tables are as at class load
		for (String field : new String[] { "cardState", "cardRank", "cardSuit" }) {
			ReflectionHelpers.setStaticField(Main.class, field, new byte[52]);
		}
		Main.slotRank = new byte[8];
		Main.slotSuit = new byte[8];
		Main.handCode = new StringBuffer("");
		Main.cardNumber = 0;
		Main.toggleButton = null;
		ReflectionHelpers.setStaticField(HoldemOdds2.class, "bitCountTable", new int[32]);

		// Main built from the saved bundle must restore both cards and still accept a third.
		main = Robolectric.buildActivity(Main.class).setup(saved).get();
		idle();
		assertEquals(2, Main.cardNumber);
		assertEquals(R.drawable.cqd, slotImage(R.id.card1));
		assertEquals(R.drawable.ckh, slotImage(R.id.card2));
		enter("JC");
		assertEquals(R.drawable.cjc, slotImage(R.id.card3));
	}

	@Test
	@Config(qualifiers = "w600dp-h960dp")
	public void onATabletTheOptionRowsAreTallerWithLargerText() {
		TextView row = (TextView) openOptions().getExpandableListAdapter().getGroupView(0, false, null, null);
		// On a 600 dp wide screen, a row is 60 units scaled to the width and its text is 30 sp.
		assertEquals(ScreenScale.scaleToWidth(60), row.getLayoutParams().height);
		assertEquals(30 * main.getResources().getDisplayMetrics().scaledDensity, row.getTextSize(), 0.01f);
	}
}
