/*
 * Accessibility node provider that i builds around an l, kept in a. Each override first calls a
 * static method of h. Node creation and text search then return null, and actions return whatever
 * h.c() gives.
 */
package android.support.v4.view.a;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.ArrayList;
import java.util.List;

final class k extends AccessibilityNodeProvider {
    private l a;

    k(l bridge) {
        this.a = bridge;
    }

    @Override
    public final AccessibilityNodeInfo createAccessibilityNodeInfo(int viewId) {
        h.b();
        return null;
    }

    @Override
    public final List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(String text, int viewId) {
        h.d();
        List found = null;
        if (found == null) {
            return null;
        }
        List arrayList = new ArrayList();
        int size = found.size();
        for (int index = 0; index < size; index++) {
            arrayList.add(((a) found.get(index)).a());
        }
        return arrayList;
    }

    @Override
    public final boolean performAction(int viewId, int action, Bundle arguments) {
        // The view id, action and arguments are not passed on; h.c() alone decides the result.
        return h.c();
    }
}
