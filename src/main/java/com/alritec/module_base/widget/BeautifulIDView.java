/*
 * Horizontal row, built in code, of two TextViews: an orange rounded badge that starts hidden, and
 * the id text. setShowId switches between two looks. With no special id, the badge is hidden and
 * the text reads "ID:" plus showId; otherwise the badge shows and the special id is shown without
 * a prefix.
 */
package com.alritec.module_base.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 秀号/靓号: shows "ID:showId", or a "靓" badge and the special id when the user has one.
 */
public class BeautifulIDView extends LinearLayout {

    /**
     * Protected so that subclasses can restyle them after this constructor, as
     * BeautifulIDViewWhite does with idText.
     */
    protected TextView badgeText;
    protected TextView idText;

    public BeautifulIDView(Context context) {
        this(context, null);
    }

    public BeautifulIDView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The dp sizes below are multiplied by density; for example, at density 3 the 4dp padding
        // becomes 12px and the 8dp corner radius 24px.
        float density = getResources().getDisplayMetrics().density;

        badgeText = new TextView(context);
        badgeText.setText("靓");
        badgeText.setTextColor(Color.WHITE);
        badgeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        badgeText.setGravity(Gravity.CENTER);
        int pad = (int) (4 * density);
        badgeText.setPadding(pad, 0, pad, 0);
        GradientDrawable badgeBg = new GradientDrawable();
        badgeBg.setColor(Color.parseColor("#FF9A2E"));
        badgeBg.setCornerRadius(8 * density);
        badgeText.setBackground(badgeBg);
        badgeText.setVisibility(GONE);
        addView(badgeText);

        idText = new TextView(context);
        idText.setTextColor(Color.parseColor("#666666"));
        idText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        idText.setSingleLine(true);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // A 3dp gap before the id text, which stays even while the badge is gone.
        lp.leftMargin = (int) (3 * density);
        addView(idText, lp);
    }

    /**
     * specialId (靓号) wins over showId when it is not empty.
     */
    public void setShowId(String showId, String specialId) {
        if (TextUtils.isEmpty(specialId)) {
            badgeText.setVisibility(GONE);
            // A null showId prints just "ID:" instead of "ID:null".
            idText.setText("ID:" + (showId == null ? "" : showId));
        } else {
            badgeText.setVisibility(VISIBLE);
            idText.setText(specialId);
        }
    }
}
