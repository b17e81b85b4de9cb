/*
 * Shows either a plain "ID:" label or a special-number text with an icon, laid out as a
 * horizontal, vertically centred row inflated from a layout. initView reads the text colour and
 * text size from the LiangView styleable attributes. The colour is kept as the default that
 * setIdAndText restores when no special text is given. Both setters choose between two branches
 * depending on whether their second argument is empty. They switch the icon image and visibility,
 * and the StrokeTextView's colour and stroke.
 */
package com.alritec.module_base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.alritec.module_base.R;
import com.alritec.module_base.base_util.DensityUtil;

/**
 * 展示 ID 或靓号的 view
 */
public class LiangView extends LinearLayout {

    private StrokeTextView textView;
    private ImageView iconView;
    private Context context;

    /**
     * Colour resolved in initView. The special-number branches force white, and only the empty
     * branch of setIdAndText puts this colour back.
     */
    private int textColor;
    /**
     * Size in pixels, as returned by getDimension or DensityUtil.sp2px.
     */
    private float textSize;


    public LiangView(Context context) {
        super(context);
        this.context = context;
        initView(null);
    }

    public LiangView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(attrs);
    }

    public LiangView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_view_liang, this, true);
        textView = view.findViewById(R.id.tvLiang);
        textView.setTextColor(Color.WHITE);
        iconView = view.findViewById(R.id.ivLiang);
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);
        // When attrs is null, as with the one-argument constructor, the returned array holds no
        // values, so the white and 14sp defaults below apply.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LiangView);

        // The attribute may be a colour resource reference or a literal colour. getResourceId
        // returns -1 for a literal, so the getColor value is kept. For a reference, the resource
        // is resolved again through ContextCompat.
        int textColor = typedArray.getResourceId(R.styleable.LiangView_liangViewTextColor, -1);
        this.textColor = typedArray.getColor(R.styleable.LiangView_liangViewTextColor, ContextCompat.getColor(getContext(), R.color.white));

        if (textColor != -1) {
            this.textColor = ContextCompat.getColor(getContext(), textColor);
        }

        textView.setTextColor(this.textColor);

        // The same pattern as the colour. A dimension reference is loaded through
        // getResources().getDimension, and a literal value or no value falls back to getDimension
        // with a default of 14sp converted to pixels.
        int textSize = typedArray.getResourceId(R.styleable.LiangView_liangViewTextSize, -1);
        this.textSize = typedArray.getDimension(R.styleable.LiangView_liangViewTextSize, DensityUtil.sp2px(14));

        if (textSize != -1) {
            this.textSize = getResources().getDimension(textSize);
        }

        // The size is set on the paint directly, in pixels, not through TextView.setTextSize.
        textView.getPaint().setTextSize(this.textSize);


        // Recycling returns the array to the system, so it must not be read after this line.
        typedArray.recycle();

    }

    public void setIdAndText(String id, String text) {
        // 没有靓号时显示 ID:xxx
        if (TextUtils.isEmpty(text)) {
            textView.setText("ID:" + id);
            iconView.setVisibility(View.GONE);
            textView.setTextColor(this.textColor);
        } else {
            // This branch forces white text with no stroke. The stored textColor comes back only
            // when a later setIdAndText call takes the empty branch.
            iconView.setVisibility(View.VISIBLE);
            textView.setTextColor(Color.parseColor("#FFFFFF"));
            textView.setHasStroke(false);
            textView.setStrokePaintColor("#FFFFFF");
            iconView.setImageResource(R.drawable.icon_common_liang_room);
            textView.setText(text);
        }
    }

    /**
     * Unlike setIdAndText, the empty branch shows the name without an "ID:" prefix. It also leaves
     * the icon visibility and the text colour as they were, so white text and a visible icon from
     * an earlier special-number call remain.
     */
    public void setNameAndText(String name, String text) {

        if (TextUtils.isEmpty(text)) {
            textView.setText(name);
            iconView.setImageResource(R.drawable.icon_common_id_person_48);
        } else {
            textView.setTextColor(Color.parseColor("#FFFFFF"));
            textView.setHasStroke(false);
            textView.setStrokePaintColor("#FFFFFF");
            iconView.setImageResource(R.drawable.icon_common_liang_room);
            textView.setText(text);
        }
    }

    public void setText(String text) {
        textView.setText(text);
    }

    /**
     * Returns the text as displayed, including the "ID:" prefix when setIdAndText set it.
     */
    public String getText() {
        return textView.getText().toString();
    }
}
