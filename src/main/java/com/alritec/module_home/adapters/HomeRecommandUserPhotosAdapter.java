/*
 * Shows a list of photo address strings, each as a circular image in the ivAvater view of
 * item_home_recommand_user_photos. convert forwards every string to bindPhoto, which hands the
 * view and the address to GlideUtil.loadCircleIfNotEmpty. The list data is just the addresses,
 * with no wrapper objects.
 */
package com.alritec.module_home.adapters;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alritec.module_base.base_util.GlideUtil;
import com.alritec.module_home.R;

public class HomeRecommandUserPhotosAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindPhoto(helper,item);
    }

    public HomeRecommandUserPhotosAdapter() {
        super(R.layout.item_home_recommand_user_photos);
    }

    protected void bindPhoto(BaseViewHolder holder,String item){
        // ivAvater must be an ImageView in the layout.
        ImageView ivAvater = holder.getView(R.id.ivAvater);
        GlideUtil.getInstance().loadCircleIfNotEmpty(ivAvater,item);
    }
}
