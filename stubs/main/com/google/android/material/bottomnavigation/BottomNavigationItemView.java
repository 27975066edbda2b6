// Stand-in for com.google.android.material.bottomnavigation.BottomNavigationItemView (Material
// Components, not served by Maven Central): one tab of a BottomNavigationView, a FrameLayout with
// the item's icon and title, in the checked or unchecked colours of the tint lists.
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class BottomNavigationItemView extends FrameLayout {
    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    private final ImageView mIcon;
    private final TextView mLabel;
    private MenuItem mItemData;
    private boolean mChecked;

    public BottomNavigationItemView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        int iconSize = Math.round(24 * density);
        int margin = Math.round(8 * density);
        mIcon = new ImageView(context);
        mIcon.setDuplicateParentStateEnabled(true);
        LayoutParams iconParams = new LayoutParams(iconSize, iconSize, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        iconParams.topMargin = margin;
        addView(mIcon, iconParams);
        mLabel = new TextView(context);
        mLabel.setDuplicateParentStateEnabled(true);
        mLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mLabel.setSingleLine(true);
        LayoutParams labelParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        labelParams.topMargin = iconSize + margin;
        labelParams.bottomMargin = margin / 2;
        addView(mLabel, labelParams);
        setMinimumHeight(Math.round(56 * density));
    }

    void initialize(MenuItem item, ColorStateList iconTint, ColorStateList textColor) {
        mItemData = item;
        setId(item.getItemId());
        mIcon.setImageDrawable(item.getIcon());
        mIcon.setImageTintList(iconTint);
        mLabel.setText(item.getTitle());
        if (textColor != null) {
            mLabel.setTextColor(textColor);
        }
        setContentDescription(item.getTitle());
        setEnabled(item.isEnabled());
        setVisibility(item.isVisible() ? VISIBLE : GONE);
        if (mChecked != item.isChecked()) {
            mChecked = item.isChecked();
            setSelected(mChecked);
            refreshDrawableState();
        }
    }

    public MenuItem getItemData() {
        return mItemData;
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (mChecked) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }
}
