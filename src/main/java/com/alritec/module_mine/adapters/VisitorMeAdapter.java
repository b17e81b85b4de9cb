/*
 * Lists visitor records as rows with the visitor's circular avatar, nickname and a fixed caption.
 * Tapping a row opens that visitor's profile through RouteNavigator, with the user id converted to
 * a string. Views come from ProfileViewHolder, which finds them once when a row is inflated.
 */
package com.alritec.module_mine.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alritec.module_base.base_api.res_data.VisitorItemBean;
import com.alritec.module_base.base_util.GlideUtil;
import com.alritec.module_base.base_util.RouteNavigator;
import com.alritec.module_mine.R;

public class VisitorMeAdapter extends BaseQuickAdapter<VisitorItemBean, VisitorMeAdapter.ProfileViewHolder> implements LoadMoreModule {

    public VisitorMeAdapter() {
        super(R.layout.item_visite_me);
    }

    @Override
    protected void convert(ProfileViewHolder helper, final VisitorItemBean item) {
        // loadCircleIfNotEmpty receives the avatar value directly, and any handling of a missing
        // avatar is left to it.
        GlideUtil.getInstance().loadCircleIfNotEmpty(helper.avatarView, item.getAvatar());
        helper.nameView.setText(item.getNickname());
        // The caption is a constant, so every row shows the same text whatever the item contains.
        helper.contentView.setText("访问您的主页");
        // The listener is attached to the ConstraintLayout with id visiteMeItem, not to the row
        // root. It is replaced on each bind so it always carries the current item's id.
        helper.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteNavigator.navigateToUserInfo(String.valueOf(item.getUserId()));
            }
        });

    }

    /**
     * Caches the clickable layout, avatar, name and caption views. The caption lives in tvContent1
     * in this layout.
     */
    static class ProfileViewHolder extends BaseViewHolder {

        private ConstraintLayout itemLayout;
        private ImageView avatarView;
        private TextView nameView;
        private TextView contentView;

        ProfileViewHolder(View itemView) {
            super(itemView);
            itemLayout = (ConstraintLayout) itemView.findViewById(R.id.visiteMeItem);
            avatarView = (ImageView) itemView.findViewById(R.id.ivAvatar);
            nameView = (TextView) itemView.findViewById(R.id.tvName);
            contentView = (TextView) itemView.findViewById(R.id.tvContent1);
        }
    }
}
