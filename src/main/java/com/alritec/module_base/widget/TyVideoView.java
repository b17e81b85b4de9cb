/*
 * A cover-image tile: it inflates its layout, loads the given cover string into the image through
 * GlideUtil, and makes the close button visible once a listener is attached.
 */
package com.alritec.module_base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alritec.module_base.R;
import com.alritec.module_base.base_util.DensityUtil;
import com.alritec.module_base.base_util.GlideUtil;

public class TyVideoView extends FrameLayout {

    private ImageView coverView;
    private ImageView closeView;

    private Context context;

    public TyVideoView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public TyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public TyVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.base_layout_video_view, this, true);

        coverView = findViewById(R.id.iv_conver);
        closeView = findViewById(R.id.iv_close);
    }

    public void loadCover(String cover) {
        // The 12dp value is converted to pixels before GlideUtil receives it, e.g. 36 at density
        // 3.
        GlideUtil.getInstance().loadTransformedList(coverView, cover, DensityUtil.dp2px(12));
    }

    public void hideCloseButton() {
        closeView.setVisibility(GONE);
    }

    public void setCloseLisener(OnClickListener listener) {
        // Attaching a listener also makes the button visible, so hideCloseButton must be called
        // after this to keep it hidden.
        closeView.setVisibility(VISIBLE);
        closeView.setOnClickListener(listener);
    }
}
