/*
 * On click, removes an opponent and recomputes the win percent for the current card count before
 * redrawing, so the display matches.
 */
package com.bellatro.texasmatefree;

import android.view.View;

final class RemoveOpponentButtonListener implements View.OnClickListener {

	private Main main;
	
	RemoveOpponentButtonListener(Main main) {
		this.main = main;
	}
	
	@Override
	public final void onClick(View v) {
		Main.decrementOpponents();
		Main.winPercent = Main.updateOdds(Main.cardNumber);
		main.updateDisplay();
	}
}
