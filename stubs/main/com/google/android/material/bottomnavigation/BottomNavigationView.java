// Stand-in for com.google.android.material.bottomnavigation.BottomNavigationView (Material
// Components, not served by Maven Central): a bar of up to five tabs built from its menu (in code,
// or app:menu), one of them selected; selecting asks the item-selected listener, selecting the
// selected tab again tells the reselected listener.
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.internal.view.menu.MenuBuilder;

public class BottomNavigationView extends FrameLayout {
    private final BottomNavigationMenu mMenu;
    private final BottomNavigationMenuView mMenuView;
    private ColorStateList mItemIconTintList;
    private ColorStateList mItemTextColor;
    private OnNavigationItemSelectedListener mSelectedListener;
    private OnNavigationItemReselectedListener mReselectedListener;

    public BottomNavigationView(Context context) {
        this(context, null);
    }

    public BottomNavigationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mMenu = new BottomNavigationMenu(context);
        mMenuView = new BottomNavigationMenuView(context);
        mMenuView.initialize(mMenu);
        addView(mMenuView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mMenu.setCallback(new MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                if (mReselectedListener != null && item.getItemId() == getSelectedItemId()) {
                    mReselectedListener.onNavigationItemReselected(item);
                    return true;
                }
                return mSelectedListener != null && !mSelectedListener.onNavigationItemSelected(item);
            }

            @Override
            public void onMenuModeChange(MenuBuilder menu) {
            }
        });
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                int menuRes = "menu".equals(attrs.getAttributeName(i)) ? attrs.getAttributeResourceValue(i, 0) : 0;
                if (menuRes != 0) {
                    new MenuInflater(context).inflate(menuRes, mMenu);
                }
            }
        }
        setMinimumHeight(Math.round(56 * getResources().getDisplayMetrics().density));
    }

    public Menu getMenu() {
        return mMenu;
    }

    public int getSelectedItemId() {
        return mMenuView.getSelectedItemId();
    }

    public void setSelectedItemId(int itemId) {
        MenuItem item = mMenu.findItem(itemId);
        if (item != null) {
            mMenuView.select(item);
        }
    }

    public ColorStateList getItemIconTintList() {
        return mItemIconTintList;
    }

    public void setItemIconTintList(ColorStateList tint) {
        mItemIconTintList = tint;
        mMenuView.setIconTintList(tint);
    }

    public ColorStateList getItemTextColor() {
        return mItemTextColor;
    }

    public void setItemTextColor(ColorStateList textColor) {
        mItemTextColor = textColor;
        mMenuView.setItemTextColor(textColor);
    }

    public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        mSelectedListener = listener;
    }

    public void setOnNavigationItemReselectedListener(OnNavigationItemReselectedListener listener) {
        mReselectedListener = listener;
    }

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    public interface OnNavigationItemReselectedListener {
        void onNavigationItemReselected(MenuItem item);
    }
}
