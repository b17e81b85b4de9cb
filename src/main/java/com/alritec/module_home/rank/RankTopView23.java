/*
 * Compound view for second- and third-place ranking entries: it inflates layout_rank_top_23 into
 * itself and keeps references to its child views. Callers set the avatar, name, highlight state,
 * rank icon, noble level and value text through setters. The value line starts hidden and appears
 * only when setContent is called.
 */
package com.alritec.module_home.rank;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alritec.module_base.base_util.GlideUtil;
import com.alritec.module_home.R;

public class RankTopView23 extends FrameLayout {
    private Context context;

    private TextView nameView;
    private ImageView avatarView;
    private ImageView rankIconView;
    private ImageView nobleIconView;
    private TextView contentView;
    private FrameLayout topLayout;


    /**
     * Each constructor calls setupViews, so the children are wired however the view is created.
     */
    public RankTopView23(Context context) {
        super(context);
        this.context = context;
        setupViews();
    }

    public RankTopView23(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setupViews();
    }

    public RankTopView23(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setupViews();
    }


    private void setupViews() {

        // With attachToRoot true, inflate returns this view, so the lookups below search the
        // view's own tree.
        View container = LayoutInflater.from(context).inflate(R.layout.layout_rank_top_23,this,true);
        nameView = container.findViewById(R.id.tv_name);
        avatarView = container.findViewById(R.id.iv_avter);
        nobleIconView = container.findViewById(R.id.ivNoble);
        contentView = container.findViewById(R.id.tv_content);
        rankIconView = container.findViewById(R.id.iv_avter_rank);
        topLayout = container.findViewById(R.id.fl_rank_top);

        // Hidden until setContent supplies text.
        contentView.setVisibility(GONE);
    }


    public void setImg(String url) {
        GlideUtil.getInstance().loadCircleIfNotEmpty(avatarView,url);
    }

    public void setContent(String content) {
        contentView.setVisibility(VISIBLE);
        contentView.setText(content);
    }

    /**
     * Selected only for type 2 (POPULARITY_TYPE in RankTypeFragment); any other type clears the
     * selected state.
     */
    public void setRankType(int type){
        topLayout.setSelected(type == 2);
    }

    public void setName(String nickname) {
        nameView.setText(nickname);
    }

    public void setSex(int sex) {
    }

    /**
     * Only places 2 and 3 set an icon; any other value leaves whatever icon the layout or an
     * earlier call set.
     */
    public void setRankTop(int type){
        if (type == 2){
            rankIconView.setImageDrawable(context.getResources().getDrawable(R.drawable.base_icon_rank_top_2));
        }
        if (type == 3){
            rankIconView.setImageDrawable(context.getResources().getDrawable(R.drawable.base_icon_rank_top_3));
        }
    }

    /**
     * setImageLevel picks the level of the current drawable, so the noble icon depends on a
     * level-list style drawable in the layout.
     */
    public void setNoble(int type){
        nobleIconView.setImageLevel(type);
    }

}
