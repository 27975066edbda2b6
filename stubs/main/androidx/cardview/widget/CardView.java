// Stand-in for androidx.cardview.widget.CardView (cardview, not served by Maven Central): a
// FrameLayout on a rounded-rectangle background (app:cardCornerRadius, app:cardBackgroundColor,
// app:cardElevation) that clips its children to the rounded outline and casts a shadow.
package androidx.cardview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {
    private final GradientDrawable mBackground = new GradientDrawable();
    private float mRadius;

    public CardView(Context context) {
        this(context, null);
    }

    public CardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        int backgroundColor = Color.WHITE;
        float elevation = 2 * density;
        mRadius = 2 * density;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if (!name.equals("cardCornerRadius") && !name.equals("cardBackgroundColor") && !name.equals("cardElevation")) {
                    continue;
                }
                TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attrs.getAttributeNameResource(i)});
                switch (name) {
                    case "cardCornerRadius":
                        mRadius = a.getDimension(0, mRadius);
                        break;
                    case "cardBackgroundColor":
                        backgroundColor = a.getColor(0, backgroundColor);
                        break;
                    default:
                        elevation = a.getDimension(0, elevation);
                        break;
                }
                a.recycle();
            }
        }
        mBackground.setColor(backgroundColor);
        mBackground.setCornerRadius(mRadius);
        setBackground(mBackground);
        setClipToOutline(true);
        setElevation(elevation);
    }

    public void setRadius(float radius) {
        mRadius = radius;
        mBackground.setCornerRadius(radius);
        invalidateOutline();
    }

    public float getRadius() {
        return mRadius;
    }
}
