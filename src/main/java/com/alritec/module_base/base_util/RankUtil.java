package com.alritec.module_base.base_util;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

public class RankUtil {

    private static final int HIGHLIGHT_COLOR = Color.parseColor("#FF6A3D");

    /**
     * Shows text with the first occurrence of highlight in bold orange, e.g. the "3" of
     * "月榜第 3 名". Without an occurrence the text is shown plain.
     */
    public static void setHighlightText(String highlight, String text, TextView textView) {
        if (textView == null) {
            return;
        }
        if (text == null) {
            textView.setText("");
            return;
        }
        int start = highlight == null || highlight.isEmpty() ? -1 : text.indexOf(highlight);
        if (start < 0) {
            textView.setText(text);
            return;
        }
        int end = start + highlight.length();
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(HIGHLIGHT_COLOR), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
    }
}
