/*
 * Persists the chosen LanguageTable entry as a locale string under key "laco" in a private
 * preferences file, and load maps it back to an index. An unknown or missing value ends at 0, and
 * initLocales must run first.
 */
package com.bellatro.texasmatefree;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public final class Prefs {

	public static int selectedIndex = 0;
	
	public static boolean save(Context ctxt) {
		SharedPreferences prefs = ctxt.getSharedPreferences("Bellatro_TM", Activity.MODE_PRIVATE);
		SharedPreferences.Editor ed = prefs.edit();
		ed.putString(
				"laco", // language code
				LanguageTable.toLocaleString(selectedIndex));
		// commit writes synchronously and returns false if the write failed.
		return ed.commit();
	}

	public static void load(Context ctxt) {

		SharedPreferences prefs = ctxt.getSharedPreferences("Bellatro_TM", Activity.MODE_PRIVATE);
		
		selectedIndex = LanguageTable.findLocaleIndex(
				prefs.getString(
						"laco", // language code
						"" ));
	}
}
