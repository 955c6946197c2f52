/*
 * Resets the game, clears the suit and card selection to -1, then redraws.
 */
package com.bellatro.texasmatefree;

import android.view.View;

final class ResetButtonListener implements View.OnClickListener {
	private Main main;

	ResetButtonListener(Main main) {
		this.main = main;
	}
	
	@Override
	public final void onClick(View v) {
		main.resetGame();
		Main.selectedSuit = -1;
		Main.selectedCard = -1;
		main.updateDisplay();
	}
}
