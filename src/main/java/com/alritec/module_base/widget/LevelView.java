/*
 * Shows a level badge image that is loaded from a URL built from a configured prefix and the level
 * number. setCharmLevel and setWealthLevel follow the same path. A non-negative level is formatted
 * into the matching URL template, the view and its URL image are made visible, and the image is
 * loaded through GlideUtil. A negative level hides the whole view. setNobleLevel hides the view
 * whatever level it is given.
 */
package com.alritec.module_base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alritec.module_base.R;
import com.alritec.module_base.base_util.GlideUtil;
import com.alritec.module_base.config.UserCache;

public class LevelView extends FrameLayout {

    private ImageView bgImage, bgUrlImage;
    private TextView levelText;
    private Context context;

    /**
     * Built from UserCache while the view is being constructed, so UserCache must already return a
     * config when any LevelView is inflated. Later changes to the prefix do not reach views that
     * already exist. For example, level 5 gives prefix + "/level/charm_level_5.png".
     */
    private String charmUrlFormat = UserCache.getInstance().getCommonConfig().getDressUrlPrefix() + "/level/charm_level_%s.png";

    /**
     * Same pattern for wealth. For example, level 12 gives prefix + "/level/rich_level_12.png".
     */
    private String richUrlFormat = UserCache.getInstance().getCommonConfig().getDressUrlPrefix() + "/level/rich_level_%s.png";

    public LevelView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public LevelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LevelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_view_level, this, true);
        bgImage = view.findViewById(R.id.ivBg);
        bgUrlImage = view.findViewById(R.id.ivBgUrl);
        levelText = view.findViewById(R.id.tvLevel);
    }

    /**
     * Level 0 counts as valid and shows charm_level_0. Any negative value, such as -1, takes the
     * hide branch.
     */
    public void setCharmLevel(int level) {
        if (level >= 0) {
            String url = String.format(charmUrlFormat, level);
            // The container is shown again here because an earlier negative level or setNobleLevel
            // call may have left it GONE.
            setVisibility(VISIBLE);

            bgUrlImage.setVisibility(VISIBLE);
            GlideUtil.getInstance().loadPlain(bgUrlImage, url);
        } else {
            // GONE rather than INVISIBLE, so a hidden badge takes up no layout space.
            setVisibility(GONE);
        }
    }

    public void setNobleLevel(int level) {
        // The level argument is ignored, so this call always removes the badge from the layout.
        setVisibility(GONE);
    }

    public void setWealthLevel(int level) {
        if (level >= 0) {
            String url = String.format(richUrlFormat, level);
            setVisibility(VISIBLE);

            bgUrlImage.setVisibility(VISIBLE);
            GlideUtil.getInstance().loadPlain(bgUrlImage, url);
        } else {
            setVisibility(GONE);
        }
    }

}
