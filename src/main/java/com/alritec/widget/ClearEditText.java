/*
 * Adds a clear icon as the end compound drawable of an EditText. The icon shows only while the
 * field has focus and text, and an up touch inside its horizontal span empties the field. The view
 * listens to its own focus and text changes, so setOnFocusChangeListener only stores the caller's
 * listener, which onFocusChange calls after updating the icon.
 */
package com.alritec.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * 带清除按钮的输入框：有焦点且有内容时右侧显示清除图标，点它清空内容。
 */
public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {
    private Drawable mClearDrawable;
    private OnFocusChangeListener mFocusListener;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // An end drawable set in the layout becomes the clear icon; otherwise the bundled icon is
        // used.
        Drawable right = getCompoundDrawablesRelative()[2];
        mClearDrawable = right != null ? right : ContextCompat.getDrawable(context, R.drawable.widget_ic_clear);
        // Bounds are required because setCompoundDrawablesRelative, unlike its WithIntrinsicBounds
        // variant, draws with the drawable's own bounds.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
        // super is called so the view itself stays the registered focus listener, since the
        // overridden setter only stores listeners.
        super.setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        mFocusListener = l;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The check runs only while the icon is showing, and the hit test looks at x alone, from
        // the icon's left edge to the right padding.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawablesRelative()[2] != null) {
            // 点在清除图标范围内
            int iconLeft = getWidth() - getPaddingRight() - mClearDrawable.getIntrinsicWidth();
            if (event.getX() >= iconLeft && event.getX() <= getWidth() - getPaddingRight()) {
                // Returning true consumes the up event, so the tap is not also handled as a normal
                // touch on the text.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        setClearIconVisible(hasFocus && length() > 0);
        if (mFocusListener != null) {
            mFocusListener.onFocusChange(v, hasFocus);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Without focus the icon stays as onFocusChange last set it.
        if (hasFocus()) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] ds = getCompoundDrawablesRelative();
        // Keeps the start, top and bottom drawables and swaps only the end one.
        setCompoundDrawablesRelative(ds[0], ds[1], visible ? mClearDrawable : null, ds[3]);
    }
}
