/* Stand-in for ExpandableTextView (com.ctetin.expandabletextviewlibrary), not served: only what the project calls. */
package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text shown folded to a few lines (ending in an ellipsis) that a tap unfolds in full and a
 * second tap folds again.
 */
public class ExpandableTextView extends AppCompatTextView {
    private static final int FOLDED_LINES = 4;
    private boolean expanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setEllipsize(TextUtils.TruncateAt.END);
        fold();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (expanded) {
                    fold();
                } else {
                    expanded = true;
                    setMaxLines(Integer.MAX_VALUE);
                }
            }
        });
    }

    public void setContent(String content) {
        setText(content);
        fold();
    }

    private void fold() {
        expanded = false;
        setMaxLines(FOLDED_LINES);
    }
}
