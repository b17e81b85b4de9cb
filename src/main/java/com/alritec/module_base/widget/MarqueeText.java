/*
 * A TextView that always reports itself as focused, so a marquee ellipsize, where one is
 * configured, can scroll without the view holding real focus.
 */
package com.alritec.module_base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewDebug;
import android.widget.TextView;

public class MarqueeText extends TextView {

    @ViewDebug.ExportedProperty(category = "focus")
    @Override
    public boolean isFocused() {
        // TextView starts and keeps its marquee only while it considers itself focused or
        // selected, so returning true keeps the text scrolling.
        return true;
    }


    public MarqueeText(Context context) {
        super(context);
    }

    public MarqueeText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MarqueeText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
