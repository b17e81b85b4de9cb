/*
 * Shows one row per box-opening result: an avatar, a nickname and a nested three-column grid of
 * the gifts in that result. Each row's ViewHolder sets up its inner RecyclerView and its own
 * BoxOpenGiftAdapter once, when the holder is created. After that, convert only swaps the inner
 * adapter's data through bindData, so a recycled row reuses its grid instead of rebuilding it.
 */
package com.alritec.module_base.base_gift.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alritec.module_base.R;
import com.alritec.module_base.base_api.res_data.gift.SendBoxOpenResoultBean;
import com.alritec.module_base.base_util.DensityUtil;
import com.alritec.module_base.base_util.GlideUtil;
import com.alritec.module_base.widget.GridSpacingItemDecoration;

public class BoxOpenResultAdapter extends BaseQuickAdapter<SendBoxOpenResoultBean, BoxOpenResultAdapter.ViewHolder> {

    public BoxOpenResultAdapter() {
        super(R.layout.item_open_box_result);
    }

    @Override
    protected void convert(ViewHolder viewHolder, SendBoxOpenResoultBean sendBoxOpenResoultBean) {
        renderResult(viewHolder, sendBoxOpenResoultBean);
    }

    protected void renderResult(ViewHolder viewHolder, SendBoxOpenResoultBean result) {
        viewHolder.bindData(result);
    }

    public static class ViewHolder extends BaseViewHolder {
        private ImageView avatarView;
        private TextView nicknameView;
        private RecyclerView giftList;
        private BoxOpenGiftAdapter giftAdapter;

        public ViewHolder(View v) {
            super(v);
            avatarView = v.findViewById(R.id.ivAvatar);
            giftList = v.findViewById(R.id.rvGift);
            nicknameView = v.findViewById(R.id.tvNickname);

            // Decoration and layout manager are set here rather than in bindData because
            // addItemDecoration adds another decoration on every call. Adding one per bind would
            // widen the gaps each time a row is recycled. The first argument matches the grid's
            // three spans.
            giftList.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dp2px(3.0F), false));
            giftList.setLayoutManager(new GridLayoutManager(v.getContext(), 3));
            giftAdapter = new BoxOpenGiftAdapter();
            giftList.setAdapter(giftAdapter);
        }

        public void bindData(SendBoxOpenResoultBean result) {
            giftAdapter.setNewInstance(result.getList());
            GlideUtil.getInstance().loadCircleIfNotEmpty(avatarView, result.getAvatar());
            nicknameView.setText(result.getNickname());
        }
    }
}
