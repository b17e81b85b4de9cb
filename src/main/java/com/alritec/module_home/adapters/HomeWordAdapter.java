/*
 * Shows chat lines from MakeFreindChatListBean items, each as a circular avatar plus content text
 * in item_home_word. convert forwards each item to bindWord, which loads the avatar address
 * through GlideUtil and sets tvContent with the base holder's setText.
 */
package com.alritec.module_home.adapters;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alritec.module_base.base_api.res_data.MakeFreindChatListBean;
import com.alritec.module_base.base_util.GlideUtil;
import com.alritec.module_home.R;

public class HomeWordAdapter extends BaseQuickAdapter<MakeFreindChatListBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, MakeFreindChatListBean item) {

        bindWord(helper,item);
    }

    public HomeWordAdapter() {
        super(R.layout.item_home_word);
    }

    protected void bindWord(BaseViewHolder holder, MakeFreindChatListBean item) {
        // The cast requires ivAvatar to be an ImageView in item_home_word.
        GlideUtil.getInstance().loadCircleIfNotEmpty((ImageView)holder.getView(R.id.ivAvatar),item.getAvatar());
        holder.setText(R.id.tvContent,item.getContent());
    }

}
