/*
 * Selectable UI languages, held in three parallel static arrays that initLocales fills in a fixed
 * order through addLocale. findLocaleIndex and toLocaleString convert between an index and a
 * "lang" or "lang_REGION" string, which Prefs stores. initLocales must run before either lookup.
 */
package com.bellatro.texasmatefree;

public final class LanguageTable {
	
	public static int count = 0;
	
	/**
	 * Equals the 21 addLocale calls in initLocales; another locale needs a larger size, or
	 * addLocale runs past the arrays.
	 */
	private static int size = 21;
	
	public static String[] names = new String[size];
	public static String[] codes = new String[size];
	public static String[] regions = new String[size];
	
	public static int findLocaleIndex(String code) {
		// The code is split at the first underscore, so "zh_TW" gives "zh" and "TW" and matches
		// index 2. A plain code matches the first entry with that code whatever its region, so
		// "zh" gives 1.
		if( code.contains("_") ) {
			int pos = code.indexOf("_");
			String language = code.substring(0,pos);
			String region = code.substring(pos+1);
			for( int i=0 ; i<codes.length ; ++i )
				if( codes[i].equals(language) && regions[i].equals(region) )
					return i;
		}
		else {
			for( int i=0 ; i<codes.length ; ++i )
				if( codes[i].equals(code) )
					return i;
		}
		// No match falls back to the default entry, e.g. "en_US" finds no en/US pair and gives 0,
		// not English's 6.
		return 0;
	}
	
	public static String toLocaleString(int index) {
		if( regions[index].length() == 0 )
			return codes[index];
		else
			return codes[index] + '_' + regions[index];
	}

	
	public static void initLocales() {
		// Resetting count lets repeated calls rewrite the same slots and re-read the names through
		// AppHelper.getString.
		count = 0;
		addLocale(AppHelper.getString(R.string.defaults),                "", "");
		addLocale(AppHelper.getString(R.string.chinese_simplified),      "zh","");
		addLocale(AppHelper.getString(R.string.chinese_traditional),     "zh","TW");
		addLocale(AppHelper.getString(R.string.czech),                   "cs","");
		addLocale(AppHelper.getString(R.string.danish),                  "da","");
		addLocale(AppHelper.getString(R.string.dutch),                   "nl","");
		addLocale(AppHelper.getString(R.string.english),                 "en","");
		addLocale(AppHelper.getString(R.string.finnish),                 "fi","");
		addLocale(AppHelper.getString(R.string.french),                  "fr","");
		addLocale(AppHelper.getString(R.string.german),                  "de","");
		addLocale(AppHelper.getString(R.string.indonesian),              "in","");
		addLocale(AppHelper.getString(R.string.italian),                 "it","");
		addLocale(AppHelper.getString(R.string.japanese),                "ja","");
		addLocale(AppHelper.getString(R.string.korean),                  "ko","");
		addLocale(AppHelper.getString(R.string.norwegian),               "no","");
		addLocale(AppHelper.getString(R.string.polish),                  "pl","");
		addLocale(AppHelper.getString(R.string.portuguese),              "pt","");
		addLocale(AppHelper.getString(R.string.russian),                 "ru","");
		addLocale(AppHelper.getString(R.string.spanish),                 "es","");
		addLocale(AppHelper.getString(R.string.swedish),                 "sv","");
		addLocale(AppHelper.getString(R.string.turkish),                 "tr","");
	}
	private static void addLocale(String name, String code, String region) {
		names[count] = name;
		codes[count] = code;
		regions[count] = region;
		++count;
	}
}
