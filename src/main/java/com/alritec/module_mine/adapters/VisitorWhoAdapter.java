/*
 * Lists visitor records as rows with a circular avatar, the nickname and a fixed caption. Tapping
 * a row opens that user's profile through RouteNavigator. It has the same structure as
 * VisitorMeAdapter but uses the item_visite_who layout, the visiteItem container and a different
 * caption.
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

public class VisitorWhoAdapter extends BaseQuickAdapter<VisitorItemBean, VisitorWhoAdapter.WhoViewHolder> implements LoadMoreModule {

    public VisitorWhoAdapter() {
        super(R.layout.item_visite_who);
    }

    @Override
    protected void convert(WhoViewHolder helper, final VisitorItemBean item) {
        // The avatar value is handed straight to loadCircleIfNotEmpty, which decides what happens
        // when it is empty.
        GlideUtil.getInstance().loadCircleIfNotEmpty(helper.avatarView, item.getAvatar());
        helper.nameView.setText(item.getNickname());
        // A constant caption, identical on every row and independent of the bound item.
        helper.contentView.setText("查看了 TA");
        // Only the visiteItem ConstraintLayout receives the tap. The listener is re-created each
        // bind so the navigated id always belongs to the row's current item.
        helper.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteNavigator.navigateToUserInfo(String.valueOf(item.getUserId()));
            }
        });
    }

    /**
     * Looks up the clickable container, avatar, name and caption views once per inflated row.
     */
    static class WhoViewHolder extends BaseViewHolder {

        private ConstraintLayout itemLayout;
        private ImageView avatarView;
        private TextView nameView;
        private TextView contentView;

        WhoViewHolder(View itemView) {
            super(itemView);
            itemLayout = (ConstraintLayout) itemView.findViewById(R.id.visiteItem);
            avatarView = (ImageView) itemView.findViewById(R.id.ivAvatar);
            nameView = (TextView) itemView.findViewById(R.id.tvName);
            contentView = (TextView) itemView.findViewById(R.id.tvContent);
        }
    }
}
