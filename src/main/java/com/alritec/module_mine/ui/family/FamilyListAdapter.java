/*
 * Binds family ranking rows from FamilyRankBean items. Each row gets the cover, title, owner
 * nickname, display id and, when showRank is on, a badge for the top three positions. The hot
 * value is revealed only on the row of the user's own family and only for its admin or owner,
 * using state read from MineFg. Row clicks are passed to an optional FamilyRankListener.
 * FamilyRankHolder caches each row's views once, and convert hands every bind to bindFamilyItem.
 */
package com.alritec.module_mine.ui.family;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.utils.TextUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alritec.module_base.base_api.res_data.FamilyRankBean;
import com.alritec.module_base.base_util.BaseViewHolderEx;
import com.alritec.module_base.base_util.GlideUtil;
import com.alritec.module_mine.R;
import com.alritec.module_mine.fragment.MineFg;

public class FamilyListAdapter extends BaseQuickAdapter<FamilyRankBean, FamilyListAdapter.FamilyRankHolder> {
    /**
     * When false, bindFamilyItem leaves the rank badge untouched.
     */
    boolean showRank = false;
    private FamilyRankListener listener;

    public FamilyListAdapter(boolean showRank) {
        super(R.layout.item_family);
        this.showRank = showRank;
    }

    public boolean isShowRank() {
        return showRank;
    }

    /**
     * Affects only rows bound after the call; rows already on screen keep their badge until they
     * are rebound.
     */
    public void setShowRank(boolean showRank) {
        this.showRank = showRank;
    }

    public void setListener(FamilyRankListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(FamilyRankHolder helper, FamilyRankBean item) {
        bindFamilyItem((FamilyRankHolder) helper, item);
    }

    protected void bindFamilyItem(FamilyRankHolder holder, final FamilyRankBean bean) {
        GlideUtil.getInstance().loadTransformed(holder.userIcon, bean.getCover(), SizeUtils.dp2px(75.0F));

        // The hot value is shown only on the row of the family stored in MineFg.familyId, and only
        // when MineFg marks the user as admin or owner. Rows of every other family hide it. The
        // item's family id must not be null for this equals call.
        if (bean.getFamilyId().equals(MineFg.familyId)){
            if (MineFg.admin || MineFg.owner){
                holder.totalText.setVisibility(View.VISIBLE);
                holder.totalText.setText(bean.getHotValue());
            }
        }else{
            holder.totalText.setVisibility(View.GONE);
        }
        holder.familyNameText.setText(bean.getTitle());
        if (!TextUtils.isEmpty(bean.getOwnerNickname())) {
            holder.nameText.setVisibility(View.VISIBLE);
            holder.nameText.setText("会长：" + bean.getOwnerNickname());
        } else {
            holder.nameText.setVisibility(View.GONE);
        }
        // Prefers the display id. For example, an empty showFamilyId with family id 12 shows
        // "ID：12".
        holder.familyIdText.setText("ID：" + (TextUtils.isEmpty(bean.getShowFamilyId()) ? bean.getFamilyId() : bean.getShowFamilyId()));

        // The listener is read at click time, so one set after binding still receives clicks; with
        // none set, clicks do nothing.
        holder.familyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRankClick(bean);
                }
            }
        });

        if (showRank) {
            // Adapter positions 0, 1 and 2 get the first, second and third place badges. Later
            // rows get resource 0, which removes a badge left over from a recycled top row.
            switch (holder.getItemPosition()) {
                case 0:
                    holder.rankIcon.setBackgroundResource(R.drawable.rank_one);
                    break;
                case 1:
                    holder.rankIcon.setBackgroundResource(R.drawable.rank_two);
                    break;
                case 2:
                    holder.rankIcon.setBackgroundResource(R.drawable.rank_three);
                    break;
                default:
                    holder.rankIcon.setBackgroundResource(0);
                    break;
            }
        }
    }


    public interface FamilyRankListener {
        void onRankAction(FamilyRankBean bean);

        void onRankClick(FamilyRankBean bean);
    }

    static class FamilyRankHolder extends BaseViewHolderEx {
        ImageView rankIcon;
        ConstraintLayout familyLayout;
        ImageView userIcon;
        TextView familyNameText;
        TextView nameText;
        TextView totalText;
        TextView familyIdText;

        /**
         * Views are looked up once per holder and reused on every bind.
         */
        public FamilyRankHolder(View view) {
            super(view);
            rankIcon = (ImageView) view.findViewById(R.id.ivRank);
            familyLayout = (ConstraintLayout) view.findViewById(R.id.mllFamily);
            userIcon = (ImageView) view.findViewById(R.id.user_icon);
            familyNameText = (TextView) view.findViewById(R.id.tv_family_name);
            nameText = (TextView) view.findViewById(R.id.tv_name);
            totalText = (TextView) view.findViewById(R.id.tv_total);
            familyIdText = (TextView) view.findViewById(R.id.tv_family_id);
        }
    }
}
