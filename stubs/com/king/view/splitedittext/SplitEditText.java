/* Stand-in for SplitEditText (com.king.view.splitedittext), not served: only what the project calls. */
package com.king.view.splitedittext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An edit box drawn as a row of separate boxes, one character per box, for codes and PINs. The
 * number of boxes (the maximum length) comes from the layout's app:setMaxLength or
 * android:maxLength, 6 if neither is given. Every change of the text is reported with its length,
 * and filling the last box reports completion. A password input type shows each character as *.
 */
public class SplitEditText extends AppCompatEditText {
    private static final String NS_APP = "http://schemas.android.com/apk/res-auto";
    private static final String NS_ANDROID = "http://schemas.android.com/apk/res/android";

    public interface OnTextInputListener {
        void onTextInputChanged(String text, int length);

        void onTextInputCompleted(String text);
    }

    /** A listener that only needs to hear about completion. */
    public abstract static class OnSimpleTextInputListener implements OnTextInputListener {
        @Override
        public void onTextInputChanged(String text, int length) {
        }
    }

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private int maxLength = 6;
    private OnTextInputListener listener;

    public SplitEditText(Context context) {
        this(context, null);
    }

    public SplitEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public SplitEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            // Only the length attributes are read here; the library's other layout attributes,
            // such as those for border colors, border width, spacing between boxes, box style and
            // cipher mask, are ignored by this stub.
            int n = attrs.getAttributeIntValue(NS_APP, "setMaxLength", -1);
            if (n <= 0) {
                n = attrs.getAttributeIntValue(NS_ANDROID, "maxLength", -1);
            }
            if (n > 0) {
                maxLength = n;
            }
        }
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        setBackground(null);
        setCursorVisible(false);
        setLongClickable(false);
        float density = getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTextInputListener(OnTextInputListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (listener == null || text == null) {
            return;
        }
        String value = text.toString();
        listener.onTextInputChanged(value, value.length());
        if (value.length() == maxLength) {
            listener.onTextInputCompleted(value);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float spacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float boxWidth = (width - spacing * (maxLength - 1)) / maxLength;
        CharSequence text = getText();
        int length = text == null ? 0 : text.length();
        textPaint.setTextSize(getTextSize());
        textPaint.setColor(getCurrentTextColor());
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = top + height / 2f - (fm.ascent + fm.descent) / 2f;
        float inset = borderPaint.getStrokeWidth() / 2f;
        boolean hidden = getTransformationMethod() instanceof PasswordTransformationMethod;
        for (int i = 0; i < maxLength; i++) {
            float x = left + i * (boxWidth + spacing);
            box.set(x + inset, top + inset, x + boxWidth - inset, top + height - inset);
            // Colors are fixed here: blue for filled boxes and for the next empty box while
            // focused, gray otherwise. Each box is always an outlined rectangle, whereas the
            // library takes its colors from attributes and also offers other box styles.
            borderPaint.setColor(i < length ? 0xFF1E90FF : (i == length && hasFocus() ? 0xFF1E90FF : 0xFF666666));
            canvas.drawRect(box, borderPaint);
            if (i < length) {
                String shown = hidden ? "*" : String.valueOf(text.charAt(i));
                canvas.drawText(shown, x + boxWidth / 2f, baseline, textPaint);
            }
        }
    }
}
