/*
 * Flips Main.showingMore. When it becomes true, the button reads "more" and MAIN shows; otherwise
 * it reads "less" and HANDODDS shows.
 */
package com.bellatro.texasmatefree;

import android.view.View;

final class ToggleViewListener implements View.OnClickListener {

	@Override
	public final void onClick(View v) {
		Main.showingMore = !Main.showingMore;
		if (Main.showingMore) {
			Main.toggleButton.setText(AppHelper.getString(R.string.more));
			Main.switchScreen(Screen.MAIN);
		} else {
			Main.toggleButton.setText(AppHelper.getString(R.string.less));
			Main.switchScreen(Screen.HANDODDS);
		}
	}
}
