// Stand-in for androidx.navigation.NavDestination (navigation-common, not served by Maven Central):
// one node of a navigation graph (id, label, its <action>s and the default values of its
// <argument>s), read from a navigation XML element.
package androidx.navigation;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.SparseArray;

public class NavDestination {
    private final String navigatorName;
    NavGraph parent;
    private int id;
    private CharSequence label;
    private final SparseArray<NavAction> actions = new SparseArray<>();
    private final Bundle defaultArguments = new Bundle();

    public NavDestination(String navigatorName) {
        this.navigatorName = navigatorName;
    }

    public void onInflate(Context context, AttributeSet attrs) {
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            int attr = attrs.getAttributeNameResource(i);
            if (attr == android.R.attr.id) {
                id = attrs.getAttributeResourceValue(i, 0);
            } else if (attr == android.R.attr.label) {
                int labelRes = attrs.getAttributeResourceValue(i, 0);
                label = labelRes != 0 ? context.getText(labelRes) : attrs.getAttributeValue(i);
            }
        }
    }

    public final int getId() {
        return id;
    }

    public final NavGraph getParent() {
        return parent;
    }

    final String getNavigatorName() {
        return navigatorName;
    }

    // The action with this id, on this destination or on one of its graphs.
    NavAction getAction(int actionId) {
        NavAction action = actions.get(actionId);
        if (action != null) return action;
        return parent != null ? parent.getAction(actionId) : null;
    }

    void putAction(int actionId, NavAction action) {
        if (actionId == 0) throw new IllegalArgumentException("Cannot have an action with actionId 0");
        actions.put(actionId, action);
    }

    Bundle getDefaultArguments() {
        return defaultArguments;
    }

    Bundle addInDefaultArgs(Bundle args) {
        if (args == null && defaultArguments.isEmpty()) return null;
        Bundle result = new Bundle(defaultArguments);
        if (args != null) result.putAll(args);
        return result;
    }

    static String getDisplayName(Context context, int id) {
        try {
            return context.getResources().getResourceName(id);
        } catch (Resources.NotFoundException e) {
            return Integer.toString(id);
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(0x" + Integer.toHexString(id) + ")" + (label != null ? " label=" + label : "");
    }
}
