/*
 * Subclass that recolours only the id text to white after the parent constructor builds the row,
 * so the badge keeps its white text on an orange background.
 */
package com.alritec.module_base.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * BeautifulIDView with white text, for dark backgrounds.
 */
public class BeautifulIDViewWhite extends BeautifulIDView {

    public BeautifulIDViewWhite(Context context) {
        this(context, null);
    }

    public BeautifulIDViewWhite(Context context, AttributeSet attrs) {
        super(context, attrs);
        idText.setTextColor(Color.WHITE);
    }
}
