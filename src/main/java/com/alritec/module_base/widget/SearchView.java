/*
 * A pill-shaped row holding one borderless EditText that takes all the remaining width. The
 * editor-action listener turns either the keyboard's search action or a hardware enter press into
 * a single onSearch call with the current text. The listener field is read when the action
 * happens, so it can be set at any time after construction.
 */
package com.alritec.module_base.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 搜索框: a one-line input on a grey pill; the keyboard's search (or enter) key reports the
 * keyword to the OnSearchListener.
 */
public class SearchView extends LinearLayout {

    private final EditText editText;
    private OnSearchListener onSearchListener;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * density);
        setPadding(pad, 0, pad, 0);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#F5F5F5"));
        bg.setCornerRadius(18 * density);
        setBackground(bg);

        editText = new EditText(context);
        editText.setBackground(null);
        editText.setHint("搜索");
        editText.setHintTextColor(Color.parseColor("#999999"));
        editText.setTextColor(Color.parseColor("#333333"));
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        editText.setSingleLine(true);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        // Asks the keyboard for a search action; the listener below also accepts enter for input
        // that sends a key event instead.
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setOnEditorActionListener((v, actionId, event) -> {
            // event may be null for keyboard actions, hence the check. Only the ACTION_DOWN of
            // enter counts, so one press reports once and not again on release.
            boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN;
            if (actionId == EditorInfo.IME_ACTION_SEARCH || enter) {
                if (onSearchListener != null) {
                    onSearchListener.onSearch(getKeyword());
                }
                // Consumes the action even when no listener is set.
                return true;
            }
            // Any other action returns false so the default handling runs.
            return false;
        });
        // Width 0 with weight 1 lets the input take whatever width the padding leaves.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    /**
     * The text as typed (not trimmed).
     */
    public String getKeyword() {
        // An empty field gives an empty string, and that is still passed to the listener.
        return editText.getText().toString();
    }

    public void setOnSearchListener(OnSearchListener onSearchListener) {
        this.onSearchListener = onSearchListener;
    }

    public interface OnSearchListener {
        void onSearch(String query);
    }
}
