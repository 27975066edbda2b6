// Stand-in for com.google.android.material.bottomnavigation.BottomNavigationMenu (Material
// Components, not served by Maven Central): the menu of a BottomNavigationView, on the platform's
// MenuBuilder; its items are exclusively checkable and each change refreshes the item views.
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.view.MenuItem;

import com.android.internal.view.menu.MenuBuilder;
import com.android.internal.view.menu.MenuItemImpl;

final class BottomNavigationMenu extends MenuBuilder {
    static final int MAX_ITEM_COUNT = 5;

    BottomNavigationMenuView mMenuView;
    private boolean mDispatchPrevented;

    BottomNavigationMenu(Context context) {
        super(context);
    }

    @Override
    public MenuItem add(int groupId, int itemId, int order, CharSequence title) {
        if (size() + 1 > MAX_ITEM_COUNT) {
            throw new IllegalArgumentException("Maximum number of items supported by BottomNavigationView is "
                    + MAX_ITEM_COUNT + ". Limit can be checked with BottomNavigationView#getMaxItemCount()");
        }
        stopDispatchingItemsChanged();
        MenuItem item = super.add(groupId, itemId, order, title);
        item.setCheckable(true);
        if (item instanceof MenuItemImpl) {
            ((MenuItemImpl) item).setExclusiveCheckable(true);
        }
        startDispatchingItemsChanged();
        return item;
    }

    @Override
    public void stopDispatchingItemsChanged() {
        super.stopDispatchingItemsChanged();
        mDispatchPrevented = true;
    }

    @Override
    public void startDispatchingItemsChanged() {
        mDispatchPrevented = false;
        super.startDispatchingItemsChanged();
    }

    @Override
    public void onItemsChanged(boolean structureChanged) {
        super.onItemsChanged(structureChanged);
        if (!mDispatchPrevented && mMenuView != null) {
            mMenuView.updateMenuView(structureChanged);
        }
    }
}
