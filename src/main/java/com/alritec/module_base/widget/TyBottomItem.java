/*
 * A vertical tab item of a 24dp icon above 10sp text that shows one of two drawable resources and
 * text colours depending on the view's selected state. setup stores both icons and applies the
 * current state at once, and each later setSelected call applies it again.
 */
package com.alritec.module_base.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 底部导航项: icon above text; the active icon and dark text while selected, the inactive icon and
 * grey text otherwise.
 */
public class TyBottomItem extends LinearLayout {

    private final ImageView iconView;
    private final TextView textView;
    private int activeIcon;
    /**
     * 0 means not set; showState then leaves the current image in place.
     */
    private int inactiveIcon;

    public TyBottomItem(Context context) {
        this(context, null);
    }

    public TyBottomItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int iconSize = (int) (24 * getResources().getDisplayMetrics().density);
        iconView = new ImageView(context);
        addView(iconView, new LayoutParams(iconSize, iconSize));
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setup(int activeIcon, int inactiveIcon, String text) {
        this.activeIcon = activeIcon;
        this.inactiveIcon = inactiveIcon;
        textView.setText(text);
        // Applies the state at once, so an item that is set up while already selected shows its
        // active icon.
        showState(isSelected());
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // the super constructor may call this before the children exist
        if (iconView != null) {
            showState(selected);
        }
    }

    private void showState(boolean selected) {
        int icon = selected ? activeIcon : inactiveIcon;
        // With icon 0 the image is left as it is, so a setSelected call made before setup only
        // changes the text colour.
        if (icon != 0) {
            iconView.setImageResource(icon);
        }
        textView.setTextColor(selected ? Color.parseColor("#333333") : Color.parseColor("#999999"));
    }
}
