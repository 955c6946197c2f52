/*
 * Checks that StoreIntents picks store links from the app's version name and that LanguageTable
 * maps language codes to indices and back. versionName rewrites the version in Robolectric's
 * package record and then reruns detection, since detection only reads the version when it is
 * called.
 */
package com.bellatro.texasmatefree;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

public class StoreAndLanguageTest extends AppTestBase {

	private void versionName(String name) {
		shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName()).versionName = name;
		StoreIntents.detectStoreKind(main);
	}

	@Test
	public void theVersionNamePicksTheStore() {
		versionName("2.3.1");
		// Version 2.3.1 gives amazon.com links, while 2.3.2 and 2.3.10 give market links.
		assertEquals("http://www.amazon.com/gp/mas/dl/android?p=x", StoreIntents.detailsIntent("x").getDataString());
		assertEquals("http://www.amazon.com/gp/mas/dl/android?p=com.bellatro.klondikefree&showAll=1",
				StoreIntents.searchIntent().getDataString());
		versionName("2.3.2"); // the other store's manager is not installed
		assertEquals("market://details?id=x", StoreIntents.detailsIntent("x").getDataString());
		versionName("2.3.10");
		assertEquals("market://details?id=x", StoreIntents.detailsIntent("x").getDataString());
		assertEquals("market://search?q=pub:%22Bellatro%20Ltd%22", StoreIntents.searchIntent().getDataString());
	}

	@Test
	public void languageCodesMapToTheirIndicesAndBack() {
		// The table holds 21 languages, indices 0 to 20.
		assertEquals(21, LanguageTable.count);
		// The full code zh_TW gets its own index 2, apart from the bare zh at 1.
		assertEquals(2, LanguageTable.findLocaleIndex("zh_TW"));
		assertEquals(1, LanguageTable.findLocaleIndex("zh"));
		assertEquals(9, LanguageTable.findLocaleIndex("de"));
		// Unknown and empty codes both fall back to index 0.
		assertEquals(0, LanguageTable.findLocaleIndex("xx"));
		assertEquals(0, LanguageTable.findLocaleIndex(""));
		// Every index must survive the round trip through its locale string.
		for (int index = 0; index < LanguageTable.count; index++) {
			assertEquals(index, LanguageTable.findLocaleIndex(LanguageTable.toLocaleString(index)));
		}
		// names is indexed like the codes, so index 9 is German.
		assertEquals("Deutsch", LanguageTable.names[9]);
	}
}
