// Stand-in for com.google.android.material.bottomnavigation.BottomNavigationMenuView (Material
// Components, not served by Maven Central): the row of item views of a BottomNavigationView, one
// per menu item, sharing the width equally; clicking one selects its item.
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

public class BottomNavigationMenuView extends ViewGroup {
    private final View.OnClickListener mOnClickListener = v -> select(((BottomNavigationItemView) v).getItemData());
    private BottomNavigationMenu mMenu;
    private ColorStateList mIconTint;
    private ColorStateList mTextColor;
    private boolean mUpdating;

    public BottomNavigationMenuView(Context context) {
        super(context);
    }

    void initialize(BottomNavigationMenu menu) {
        mMenu = menu;
        menu.mMenuView = this;
    }

    /** Selects the item as a click does: the menu's callback decides, otherwise the item is checked. */
    void select(MenuItem item) {
        if (!mMenu.performItemAction(item, 0)) {
            item.setChecked(true);
        }
    }

    int getSelectedItemId() {
        for (int i = 0; i < mMenu.size(); i++) {
            if (mMenu.getItem(i).isChecked()) {
                return mMenu.getItem(i).getItemId();
            }
        }
        return 0;
    }

    void setIconTintList(ColorStateList tint) {
        mIconTint = tint;
        updateMenuView(false);
    }

    void setItemTextColor(ColorStateList color) {
        mTextColor = color;
        updateMenuView(false);
    }

    /**
     * Makes one item view per menu item, shows the items' titles, icons and checked state; when
     * items were added or removed and none is checked, checks the first.
     */
    void updateMenuView(boolean structureChanged) {
        if (mUpdating || mMenu == null) {
            return;
        }
        mUpdating = true;
        try {
            if (structureChanged && mMenu.size() > 0 && getSelectedItemId() == 0) {
                mMenu.getItem(0).setChecked(true);
            }
            while (getChildCount() > mMenu.size()) {
                removeViewAt(getChildCount() - 1);
            }
            while (getChildCount() < mMenu.size()) {
                BottomNavigationItemView itemView = new BottomNavigationItemView(getContext());
                itemView.setOnClickListener(mOnClickListener);
                addView(itemView);
            }
            for (int i = 0; i < mMenu.size(); i++) {
                ((BottomNavigationItemView) getChildAt(i)).initialize(mMenu.getItem(i), mIconTint, mTextColor);
            }
        } finally {
            mUpdating = false;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int height = 0;
        for (int i = 0; i < count; i++) {
            int childWidth = count == 0 ? 0 : width / count;
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                    getChildMeasureSpec(heightMeasureSpec, 0, LayoutParams.WRAP_CONTENT));
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(width, resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, 0, x + child.getMeasuredWidth(), bottom - top);
            x += child.getMeasuredWidth();
        }
    }
}
