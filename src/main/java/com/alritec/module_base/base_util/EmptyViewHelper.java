/*
 * Builds a new TextView on each call that fills its parent and shows the message centred, at 14sp
 * in grey, inside 40dp of padding.
 */
package com.alritec.module_base.base_util;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Empty-list view for the adapters: the message centred in grey.
 */
public class EmptyViewHelper {

    public static TextView createEmptyView(Context context, String message) {
        TextView view = new TextView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        view.setGravity(Gravity.CENTER);
        // Padding is converted to pixels with the system density: 40dp at density 3 gives 120px on
        // each side.
        int pad = DensityUtil.dp2px(40f);
        view.setPadding(pad, pad, pad, pad);
        // Without a unit this size is taken as sp.
        view.setTextSize(14f);
        view.setTextColor(Color.parseColor("#999999"));
        view.setText(message);
        return view;
    }
}
