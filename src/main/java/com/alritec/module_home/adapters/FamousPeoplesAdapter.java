/*
 * Shows ranked users as rows, each with an avatar (rounded by a 16dp radius converted to pixels),
 * a nickname and a rank number drawn over a badge. The badge drawable depends on rankType, which
 * is fixed at construction: 0 picks one badge and any other value picks the other.
 */
package com.alritec.module_home.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alritec.module_base.base_api.res_data.FamousPeoplesBean;
import com.alritec.module_base.base_util.DensityUtil;
import com.alritec.module_base.base_util.GlideUtil;
import com.alritec.module_home.R;

public class FamousPeoplesAdapter extends BaseQuickAdapter<FamousPeoplesBean, BaseViewHolder> {
    private int rankType = 0;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FamousPeoplesBean famousPeoplesBean) {
        bindItem(baseViewHolder, famousPeoplesBean);
    }

    public FamousPeoplesAdapter(int rankType) {
        super(R.layout.item_famous_people);
        this.rankType = rankType;
    }

    protected void bindItem(BaseViewHolder holder, FamousPeoplesBean bean) {
        GlideUtil.getInstance().loadTransformedList(holder.getView(R.id.ivRoomCover), bean.getAvatar(),
                DensityUtil.dp2px(16.0F));
        if (rankType == 0) {
            holder.setBackgroundResource(R.id.tvRank, R.drawable.icon_famous_people_rank_hr);
        } else {
            holder.setBackgroundResource(R.id.tvRank, R.drawable.icon_famous_people_rank_fh);
        }
        holder.setText(R.id.tvRoomName, bean.getNickname());
        // Appending "" turns the rank into text, so the CharSequence overload of setText is used;
        // the int overload would read the number as a resource id.
        holder.setText(R.id.tvRank, bean.getRank() + "");
    }
}
