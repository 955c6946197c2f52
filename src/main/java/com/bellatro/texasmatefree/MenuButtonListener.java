/*
 * Click handler that switches Main to the MENU screen.
 */
package com.bellatro.texasmatefree;

import android.view.View;

final class MenuButtonListener implements View.OnClickListener {

	@Override
	public final void onClick(View v) {
		Main.switchScreen(Screen.MENU);
	}
}
