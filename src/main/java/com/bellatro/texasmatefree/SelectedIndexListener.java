/*
 * Copies the selected list position into Prefs.selectedIndex, the LanguageTable index that
 * Prefs.save stores. Nothing is saved here.
 */
package com.bellatro.texasmatefree;

import android.view.View;
import android.widget.AdapterView;

final class SelectedIndexListener implements AdapterView.OnItemSelectedListener {
	
	@Override
	public final void onItemSelected(AdapterView<?> av, View view, int position,
			long id) {
		if( Prefs.selectedIndex != position ) {
			Prefs.selectedIndex = position;
		}
	}
	
	@Override
	public final void onNothingSelected(AdapterView<?> av) {
	}

}
