/*
 * Checks under Robolectric that, for each of two g instances, the object that a returns for a new
 * h is an AccessibilityNodeProvider whose text search for "Restart" gives null.
 */
package android.support.v4.view.a;

import static org.junit.Assert.assertNull;

import android.view.accessibility.AccessibilityNodeProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NodeProviderTest {

	@Test
	public void aSearchByTextFindsNoNodesWithBothProviders() {
		for (g factory : new g[] { new i(), new j() }) {
			AccessibilityNodeProvider provider = (AccessibilityNodeProvider) factory.a(new h());
			assertNull(provider.findAccessibilityNodeInfosByText("Restart", 0));
		}
	}
}
