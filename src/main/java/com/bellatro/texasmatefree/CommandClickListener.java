/*
 * Click handler whose only effect is hiding SettingsPanel.
 */
package com.bellatro.texasmatefree;

import android.view.View;

final class CommandClickListener implements View.OnClickListener {
	
	@Override
	public final void onClick(View v) {
		SettingsPanel.hide();
	}

}
