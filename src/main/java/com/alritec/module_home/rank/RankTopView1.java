/*
 * Compound view for a first-place ranking entry: it inflates layout_rank_top_1 into itself and
 * keeps references to its child views. Callers push the avatar, name, levels, highlight state and
 * value text through setters. The value line starts hidden and appears only when setContent is
 * called.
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
import com.alritec.module_base.widget.LevelView;
import com.alritec.module_home.R;

public class RankTopView1 extends FrameLayout {
    private Context context;

    private TextView nameView;
    private ImageView avatarView;
    private ImageView rankIconView;
    private LevelView charmLevelView;
    private LevelView wealthLevelView;
    private TextView contentView;
    private FrameLayout topLayout;


    /**
     * Each constructor calls setupViews, so the children are wired however the view is created.
     */
    public RankTopView1(Context context) {
        super(context);
        this.context = context;
        setupViews();
    }

    public RankTopView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setupViews();
    }

    public RankTopView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setupViews();
    }


    private void setupViews() {

        // With attachToRoot true, inflate returns this view, so container.findViewById and
        // findViewById search the same tree.
        View container = LayoutInflater.from(context).inflate(R.layout.layout_rank_top_1,this,true);
        nameView = container.findViewById(R.id.tv_name);
        avatarView = container.findViewById(R.id.iv_avter);
        charmLevelView = findViewById(R.id.lvCharm);
        wealthLevelView = findViewById(R.id.lvWeath);
        contentView = container.findViewById(R.id.tv_content);
        rankIconView = container.findViewById(R.id.iv_avter_rank);
        topLayout = container.findViewById(R.id.fl_rank_top);

        // Hidden until setContent supplies text, so an entry without a value shows no empty line.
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
     * Marks the top layout selected only for type 2 (POPULARITY_TYPE in RankTypeFragment), letting
     * state-based drawables in the layout react; any other type clears it.
     */
    public void setRankType(int type){
        topLayout.setSelected(type == 2);
    }

    public void setName(String nickname) {
        nameView.setText(nickname);
    }

    public void setSex(int sex) {
    }

    public void setPosition(int showType, int position) {
    }

    /**
     * The int is passed through to LevelView as the charm level; setWealthLevel below does the
     * same for wealth.
     */
    public void setCharmLevel(int type){
        charmLevelView.setCharmLevel(type);
    }
    public void setWealthLevel(int type){
        wealthLevelView.setWealthLevel(type);
    }

    public void setRankTop(int type){

    }

}
