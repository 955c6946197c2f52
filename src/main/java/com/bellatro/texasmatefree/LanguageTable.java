package com.bellatro.texasmatefree;

/**
 * Three parallel arrays filled by initLocales; an entry's index is its position in that call
 * order.
 */
public final class LanguageTable {
	
	public static int count = 0;
	
	/**
	 * Must be at least the number of addLocale calls, currently 21, or addLocale overruns the
	 * arrays.
	 */
	private static int size = 21;
	
	public static String[] names = new String[size];
	public static String[] codes = new String[size];
	public static String[] regions = new String[size];
	
	/**
	 * Needs initLocales to have run, or the null entries throw. "zh_TW" splits at the first
	 * underscore and matches index 2; "zh" alone matches the first zh entry, index 1. Unknown
	 * codes fall back to 0.
	 */
	public static int findLocaleIndex(String cd) {
		if( cd.contains("_") ) {
			int pos = cd.indexOf("_");
			String laco = cd.substring(0,pos);
			String cnco = cd.substring(pos+1);
			for( int i=0 ; i<codes.length ; ++i )
				if( codes[i].equals(laco) && regions[i].equals(cnco) )
					return i;
		}
		else {
			for( int i=0 ; i<codes.length ; ++i )
				if( codes[i].equals(cd) )
					return i;
		}
		// Index 0 is the entry with an empty code, so it must stay first.
		return 0;
	}
	
	/**
	 * Inverse of findLocaleIndex: index 2 gives "zh_TW", which maps back to 2.
	 */
	public static String toLocaleString(int index) {
		if( regions[index].length() == 0 )
			return codes[index];
		else
			return codes[index] + '_' + regions[index];
	}

	
	public static void initLocales() {
		// Resetting count lets this be rerun, e.g. to reload names in a new language, without
		// overrunning the arrays.
		count = 0;
		addLocale(android.support.v4.a.a.a(R.string.defaults),                "", "");
		addLocale(android.support.v4.a.a.a(R.string.chinese_simplified),      "zh","");
		addLocale(android.support.v4.a.a.a(R.string.chinese_traditional),     "zh","TW");
		addLocale(android.support.v4.a.a.a(R.string.czech),                   "cs","");
		addLocale(android.support.v4.a.a.a(R.string.danish),                  "da","");
		addLocale(android.support.v4.a.a.a(R.string.dutch),                   "nl","");
		addLocale(android.support.v4.a.a.a(R.string.english),                 "en","");
		addLocale(android.support.v4.a.a.a(R.string.finnish),                 "fi","");
		addLocale(android.support.v4.a.a.a(R.string.french),                  "fr","");
		addLocale(android.support.v4.a.a.a(R.string.german),                  "de","");
		addLocale(android.support.v4.a.a.a(R.string.indonesian),              "in","");
		addLocale(android.support.v4.a.a.a(R.string.italian),                 "it","");
		addLocale(android.support.v4.a.a.a(R.string.japanese),                "ja","");
		addLocale(android.support.v4.a.a.a(R.string.korean),                  "ko","");
		addLocale(android.support.v4.a.a.a(R.string.norwegian),               "no","");
		addLocale(android.support.v4.a.a.a(R.string.polish),                  "pl","");
		addLocale(android.support.v4.a.a.a(R.string.portuguese),              "pt","");
		addLocale(android.support.v4.a.a.a(R.string.russian),                 "ru","");
		addLocale(android.support.v4.a.a.a(R.string.spanish),                 "es","");
		addLocale(android.support.v4.a.a.a(R.string.swedish),                 "sv","");
		addLocale(android.support.v4.a.a.a(R.string.turkish),                 "tr","");
	}
	private static void addLocale(String name, String code, String region) {
		// Writes at count, so callers must not exceed size.
		names[count] = name;
		codes[count] = code;
		regions[count] = region;
		++count;
	}
}
