/*
 * Binds one row per family application: each FamilyApplyListBean fills a row's nickname,
 * description and avatar, and agree/refuse buttons appear only for pending entries. Button clicks
 * send the item's id, as a string, to the single ApplyActionListener given through setListener. If
 * no listener is set, clicks do nothing. ApplyViewHolder finds the row's views once, so each bind
 * only sets values.
 */
package com.alritec.module_mine.ui.family;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alritec.module_base.base_api.res_data.FamilyApplyListBean;
import com.alritec.module_base.base_util.DensityUtil;
import com.alritec.module_base.base_util.GlideUtil;
import com.alritec.module_base.widget.LevelView;
import com.alritec.module_base.widget.SexAndAgeView;
import com.alritec.module_mine.R;

public class FamilyApplyListAdapter extends BaseQuickAdapter<FamilyApplyListBean, FamilyApplyListAdapter.ApplyViewHolder> {
    
    /**
     * Stays null until setListener is called. It can be replaced at any time, and each click reads
     * whatever value is current.
     */
    ApplyActionListener listener;

    public interface ApplyActionListener {
        void onAgree(String applyId);
        void onRefuse(String applyId);
    }

    public FamilyApplyListAdapter() {
        super(R.layout.item_family_apply_list);
    }

    public void setListener(ApplyActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(ApplyViewHolder holder, FamilyApplyListBean item) {
        bindItem(holder, item);
    }

    protected void bindItem(ApplyViewHolder holder, FamilyApplyListBean item) {
        holder.nickname.setText(item.getNickname());

        // Only pending applications (-1) show the agree/refuse buttons
        if (item.getDealResult()==-1) {
             holder.agreeButton.setVisibility(View.VISIBLE);
             holder.refuseButton.setVisibility(View.VISIBLE);
        }else {
            holder.agreeButton.setVisibility(View.GONE);
            holder.refuseButton.setVisibility(View.GONE);
        }
        // An empty or null desc shows the layout's default text.
        if (!TextUtils.isEmpty(item.getDesc())) {
            holder.description.setText(item.getDesc());
        } else {
            // A fixed fallback string is written here, so stale text from a recycled row never
            // remains.
            holder.description.setText("申请加入公会");
        }
        // The size passed is 48dp converted to pixels for the current screen density.
        GlideUtil.getInstance().loadTransformed(holder.avatar, item.getAvatar(), DensityUtil.dp2px(48.0F));

        // Set click listeners
        holder.agreeButton.setOnClickListener(v -> handleAgree(item, v));
        holder.refuseButton.setOnClickListener(v -> handleRefuse(item, v));
    }

    private void handleAgree(FamilyApplyListBean item, View v) {
        if (listener != null) {
            // String.valueOf turns a numeric id such as 42 into "42" for the listener.
            listener.onAgree(String.valueOf(item.getId()));
        }
    }

    private void handleRefuse(FamilyApplyListBean item, View v) {
        if (listener != null) {
            listener.onRefuse(String.valueOf(item.getId()));
        }
    }

    /**
     * The lookups run once per inflated row view and are then reused for each item bound to it.
     */
    static class ApplyViewHolder extends BaseViewHolder {
        TextView agreeButton;
        TextView refuseButton;
        TextView nickname;
        LevelView charmLevel;
        LevelView contributionLevel;
        SexAndAgeView sexAndAge;
        TextView description;
        ImageView avatar;

        public ApplyViewHolder(View itemView) {
            super(itemView);
            agreeButton = itemView.findViewById(R.id.tv_agree);
            refuseButton = itemView.findViewById(R.id.tv_unagree);
            nickname = itemView.findViewById(R.id.user_nick);
            avatar = itemView.findViewById(R.id.user_icon);

            description = itemView.findViewById(R.id.tv_content);
            charmLevel = itemView.findViewById(R.id.iv_meili);
            contributionLevel = itemView.findViewById(R.id.iv_gongxian);
            sexAndAge = itemView.findViewById(R.id.user_age);
        }
    }
}
