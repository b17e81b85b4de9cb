/*
 * Image view that paints its contentDescription as centred text over the drawn image, and draws
 * nothing extra when the description is empty.
 */
package com.alritec.module_home.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 占位图按钮：在图片上居中写出它的 contentDescription，让没有文字的图标按钮也能看出是做什么的。
 */
public class WordImageView extends AppCompatImageView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WordImageView(Context context) {
        this(context, null);
    }

    public WordImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF333333);
        paint.setTextAlign(Paint.Align.CENTER);
        // Multiplying by scaledDensity makes this 12 sp, so the label follows the user's font-size
        // setting.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The image is drawn first, so the text lands on top of it.
        super.onDraw(canvas);
        CharSequence word = getContentDescription();
        if (!TextUtils.isEmpty(word)) {
            // Shifts the baseline so the middle of the glyphs sits at the centre. ascent is
            // negative, so with an ascent of -11 and a descent of 3 the baseline is at height/2 +
            // 4.
            float y = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(word.toString(), getWidth() / 2f, y, paint);
        }
    }
}
