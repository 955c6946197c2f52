/*
 * Maps the tapped suit button, index 0 to 3, to Main.selectedSuit 1 to 4 and passes it to
 * selectSuit. If seven cards are already in, the game resets first.
 */
package com.bellatro.texasmatefree;

import android.view.View;

final class SuitButtonListener implements View.OnClickListener {

	private Main main;
	
	SuitButtonListener(Main main) {
		this.main = main;
	}
	
	@Override
	public final void onClick(View v) {
		if (Main.cardNumber == 7) {
			main.resetGame();
			Main.cardNumber = 0;
		}
		for (byte i = 0; i < 4; ++i) {
			if (v == Main.suitButtons[i]) {
				Main.selectedSuit = (byte) (i + 1);
			}
		}
		main.selectSuit(Main.selectedSuit);
		v.invalidate();
	}
}
