/*
 * Binds family members into the compact horizontal list on the family center page, one avatar,
 * name and role badge per item. convert passes each item to bindMember, which picks the badge
 * background from the role string and attaches a click that opens that user's profile by id.
 */
package com.alritec.module_mine.ui.family;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alritec.module_base.base_api.res_data.FamilyMemberBean;
import com.alritec.module_base.base_util.GlideUtil;
import com.alritec.module_base.base_util.RouteNavigator;
import com.alritec.module_mine.R;

public class FamilyCenterMemberAdapter extends BaseQuickAdapter<FamilyMemberBean, FamilyCenterMemberAdapter.MemberViewHolder> {


    public FamilyCenterMemberAdapter() {
        super(R.layout.item_family_member_in_center);
    }

    @Override
    protected void convert(MemberViewHolder baseViewHolder, FamilyMemberBean familyMemberBean) {
        bindMember(baseViewHolder, familyMemberBean);
    }

    /**
     * Only the exact strings "OWNER" and "ADMIN" get a badge. Any other role, including null,
     * hides it, which also clears a badge left over on a recycled row.
     */
    protected void bindMember(MemberViewHolder holder, FamilyMemberBean memberBean) {
        if ("OWNER".equals(memberBean.getRole())) {
            holder.statusText.setVisibility(View.VISIBLE);
            holder.statusText.setBackgroundResource(R.drawable.president);

        } else if ("ADMIN".equals(memberBean.getRole())) {
            holder.statusText.setVisibility(View.VISIBLE);
            holder.statusText.setBackgroundResource(R.drawable.manage);
        } else {
            holder.statusText.setVisibility(View.GONE);
        }

        holder.nameText.setText(memberBean.getNickname());
        GlideUtil.getInstance().loadTransformed(holder.iconImage, memberBean.getAvatar(), SizeUtils.dp2px(50f));

        // The listener is replaced on every bind, so a recycled row always opens the member it
        // currently shows.
        holder.itemLayout.setOnClickListener(v -> {
            openUserInfo(memberBean, v);
        });

    }

    private static void openUserInfo(FamilyMemberBean memberBean, View v) {

        // The user id is passed as text through String.valueOf.
        RouteNavigator.navigateToUserInfo(String.valueOf(memberBean.getUserId()));
    }

    /**
     * Holds the views each row looks up once by id when the holder is created.
     */
    static class MemberViewHolder extends BaseViewHolder {
        LinearLayout itemLayout;
        ImageView iconImage;
        TextView nameText;
        TextView statusText;
        ImageView badgeImage;

        public MemberViewHolder(@NonNull View itemView) {
            super(itemView);
            iconImage = itemView.findViewById(R.id.iv_icon);
            nameText = itemView.findViewById(R.id.tv_name);
            statusText = itemView.findViewById(R.id.tv_status);
            itemLayout = itemView.findViewById(R.id.mllItem);
        }
    }
}
