/*
 * Steps back one card and does nothing when none is entered. Dropping to zero resets the game;
 * otherwise the undone card is removed and the odds recomputed, e.g. 5 cards become 4 via
 * removeCard(5).
 */
package com.bellatro.texasmatefree;

import android.view.View;

final class UndoButtonListener implements View.OnClickListener {

	private Main main;
	
	UndoButtonListener(Main main) {
		this.main = main;
	}
	
	@Override
	public final void onClick(View v) {
		if (Main.cardNumber > 0) {
			--Main.cardNumber;
			
			if (Main.cardNumber == 0) {
				main.resetGame();
				Main.selectedSuit = -1;
				Main.selectedCard = -1;
			} else {
				Main.removeCard((byte) (Main.cardNumber + 1));
				Main.selectedSuit = -1;
				Main.selectedCard = -1;
				Main.winPercent = Main.updateOdds(Main.cardNumber);
			}
			main.refreshCards();
			main.updateDisplay();
		}
	}
}
