/*
 * Tests card entry on Main. A rank or a suit may be pressed first, and the slot shows a preview
 * until the pair is complete. Cards already entered fade and are refused. Also covers the reset
 * that the press after seven cards causes, and entry from hardware keys.
 */
package com.bellatro.texasmatefree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;

public class CardEntryTest extends AppTestBase {

	@Test
	public void rankThenSuitShowsTheCardAndSuitFirstPreviewsIt() {
		click(R.id.ButtonA);
		assertEquals(R.drawable.cardace, slotImage(R.id.card1));
		// After a rank press, the rank button's background is the pressed drawable.
		assertEquals(R.drawable.cardpressed, resourceOf(main.findViewById(R.id.ButtonA).getBackground()));
		click(R.id.buttonSpades);
		assertEquals(R.drawable.cas, slotImage(R.id.card1));
		assertEquals(R.drawable.cardback, slotImage(R.id.card2));

		click(R.id.buttonHearts);
		assertEquals(R.drawable.cardhearts, slotImage(R.id.card2));
		assertEquals(R.drawable.hearts_pressed, resourceOf(main.findViewById(R.id.buttonHearts).getBackground()));
		click(R.id.ButtonK);
		assertEquals(R.drawable.ckh, slotImage(R.id.card2));
		assertEquals("AS" + "KH", Main.handCode.toString());
	}

	@Test
	public void aCardOnTheTableFadesAndIsRefused() {
		enter("AS");
		click(R.id.ButtonA);
		// With AS entered and an ace pending, the spades button fades to alpha 0x80 while hearts
		// stays fully opaque.
		assertEquals(0x80, main.findViewById(R.id.buttonSpades).getBackground().getAlpha());
		assertEquals(255, main.findViewById(R.id.buttonHearts).getBackground().getAlpha());
		click(R.id.buttonSpades);
		// The refused suit press leaves both the card count and the hand code as they were.
		assertEquals(1, Main.cardNumber);
		assertEquals("AS", Main.handCode.toString());
	}

	@Test
	public void aRankWithAllFourOnTheTableFadesAndIsIgnored() {
		enter("AS AC AD AH");
		click(R.id.buttonClubs);
		assertEquals(R.drawable.cardb, resourceOf(main.findViewById(R.id.ButtonA).getBackground()));
		assertEquals(0x80, main.findViewById(R.id.ButtonA).getBackground().getAlpha());
		click(R.id.ButtonA);
		assertEquals(4, Main.cardNumber);
	}

	@Test
	public void thePressAfterSevenCardsStartsANewHand() {
		enter("AS KS 2D 7C 9H 4S JD");
		assertEquals(R.drawable.cjd, slotImage(R.id.card7));
		click(R.id.ButtonQ);
		// The eighth press clears the hand first, so the queen is only a preview in slot 1 and no
		// card is counted yet.
		assertEquals(0, Main.cardNumber);
		assertEquals(R.drawable.cardqueen, slotImage(R.id.card1));
		assertEquals(R.drawable.cardback, slotImage(R.id.card7));
	}

	@Test
	public void keysEnterCards() {
		// The key 1 gives the ace and 0 the ten, as the expected code shows: 1 S gives AS and 0 H
		// gives TH. D then Q shows that suit-first entry works from keys too, giving QD.
		int[] keys = { KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_S, KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_H,
				KeyEvent.KEYCODE_T, KeyEvent.KEYCODE_C, KeyEvent.KEYCODE_D, KeyEvent.KEYCODE_Q,
				KeyEvent.KEYCODE_A, KeyEvent.KEYCODE_D };
		for (int key : keys) {
			assertTrue(main.onKeyUp(key, new KeyEvent(KeyEvent.ACTION_UP, key)));
		}
		idle();
		assertEquals("AS" + "TH" + "TC" + "QD" + "AD", Main.handCode.toString());
		assertEquals(R.drawable.cqd, slotImage(R.id.card4));
	}
}
