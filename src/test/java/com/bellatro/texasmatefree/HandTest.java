/*
 * Tests undo and restart of the hand, and how often a restart shows an interstitial ad, by
 * pressing buttons on a freshly started Main.
 */
package com.bellatro.texasmatefree;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.ads.a_2;

import org.junit.Test;

public class HandTest extends AppTestBase {

	@Test
	public void undoTakesBackTheLastCardAndTheOnlyCardClearsTheHand() {
		enter("AS KH");
		click(R.id.Back);
		assertEquals(1, Main.cardNumber);
		assertEquals("AS", Main.handCode.toString());
		assertEquals(R.drawable.cas, slotImage(R.id.card1));
		assertEquals(R.drawable.cardback, slotImage(R.id.card2));
		enter("KH");
		assertEquals(R.drawable.ckh, slotImage(R.id.card2));

		click(R.id.Back);
		// The first Back takes KH and the second takes the lone AS, which leaves an empty hand
		// with slot 1 back to a card back.
		click(R.id.Back);
		assertEquals(0, Main.cardNumber);
		assertEquals("", Main.handCode.toString());
		assertEquals(R.drawable.cardback, slotImage(R.id.card1));
	}

	@Test
	public void restartClearsTheHand() {
		// PP raises the opponent count before the restart, so the "9" after the restart shows that
		// the count returned to its start value.
		click(R.id.PP);
		enter("AS KH QD");
		click(R.id.View);
		click(R.id.Restart);
		assertEquals(0, Main.cardNumber);
		assertEquals("0.0%", text(R.id.win));
		assertEquals("9", text(R.id.Opponents));
		assertEquals("more", text(R.id.View));
		assertEquals(R.drawable.cardback, slotImage(R.id.card1));
		assertEquals("Enter your two cards", text(R.id.youhave));
		enter("AS");
		assertEquals(R.drawable.cas, slotImage(R.id.card1));
	}

	@Test
	public void theFourthResetAndEveryTenthAfterShowTheAdAndClosingItLoadsTheNext() {
		final int[] shown = { 0 }, loaded = { 0 };
		final AdCloseListener closer = new AdCloseListener();
		// The listener counts calls of c in shown and of d in loaded, and passes a on to the
		// AdCloseListener.
		AdLoader.interstitialAd.a(new a_2() {
			@Override
			public void c() {
				shown[0]++;
			}

			@Override
			public void a() {
				closer.a();
			}

			@Override
			public void d() {
				loaded[0]++;
			}
		});
		int[] showsAfterPress = new int[14];
		for (int press = 1; press <= 13; press++) {
			click(R.id.Restart);
			showsAfterPress[press] = shown[0];
		}
		assertEquals(0, showsAfterPress[2]);
		assertEquals(1, showsAfterPress[3]); // the fourth reset, counting the one at start
		assertEquals(1, showsAfterPress[12]);
		// Shows occur after presses 3 and 13, that is, the 4th and 14th resets counting the one at
		// start, ten resets apart.
		assertEquals(2, showsAfterPress[13]);
		assertEquals(2, loaded[0]);
	}
}
