/*
 * Maps the tapped rank button to Main.selectedCard and passes it to selectCard. If seven cards are
 * already in, the game resets first.
 */
package com.bellatro.texasmatefree;

import android.view.View;

final class CardButtonListener implements View.OnClickListener {

	private Main main;
	
	CardButtonListener(Main main) {
		this.main = main;
	}
	
	@Override
	public final void onClick(View v) {
		if (Main.cardNumber == 7) {
			main.resetGame();
			Main.cardNumber = 0;
		}
		for (byte i = 0; i < 13; ++i) {
			if (v == Main.cardButtons[i]) {
				// Button 0 gives 1 and the others give 14-i, e.g. button 1 gives 13 and button 12
				// gives 2. A view matching no button keeps the old value.
				if (i == 0) {
					Main.selectedCard = 1;
				} else {
					Main.selectedCard = (byte) (14 - i);
				}
			}
		}
		main.selectCard(Main.selectedCard);
		v.invalidate();
	}
}
