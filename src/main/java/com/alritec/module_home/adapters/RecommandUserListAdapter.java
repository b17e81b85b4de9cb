/*
 * Shows home-page recommended users (HomeUserBean) in rows inflated from home_rv_item_home_user,
 * with load-more support from LoadMoreModule. convert passes each item to bindUser. bindUser loads
 * a circular avatar, the nickname, a fixed drawable and a corner-mark image, and makes a row tap
 * open the user's profile through RouteNavigator. UserViewHolder finds its views by id and
 * configures the sound-wave view once per holder, not on every bind.
 */
package com.alritec.module_home.adapters;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.alritec.module_base.base_api.res_data.HomeUserBean;
import com.alritec.module_base.base_util.BaseViewHolderEx;
import com.alritec.module_base.base_util.GlideUtil;
import com.alritec.module_base.base_util.RouteNavigator;
import com.alritec.module_base.widget.waveview.SoundWaveView;
import com.alritec.module_home.R;

/**
 * 首页推荐列表
 */
public class RecommandUserListAdapter extends BaseQuickAdapter<HomeUserBean, RecommandUserListAdapter.UserViewHolder> implements LoadMoreModule {

    public RecommandUserListAdapter() {
        super(R.layout.home_rv_item_home_user);
    }

    @Override
    protected void convert(RecommandUserListAdapter.UserViewHolder holder, HomeUserBean item) {
        bindUser(holder, item);
    }

    protected void bindUser(final RecommandUserListAdapter.UserViewHolder holder, final HomeUserBean item) {
        GlideUtil.getInstance().loadCircleIfNotEmpty(holder.avatar, item.getAvatar());
        holder.nickname.setText(item.getNickname());
        GlideUtil.getInstance().loadResourcePlain(holder.gifImage,R.drawable.loading_room_lable);
        // The lambda captures this item and replaces the listener on each bind, so a recycled row
        // opens the profile of the user it now shows.
        holder.getItemView().setOnClickListener(v -> openProfile(item, v));
        GlideUtil.getInstance().loadPlain(holder.cornerMark, item.getCornerMark());
    }

    private static void openProfile(HomeUserBean item, View view) {
        // The numeric user id is turned into a string for the route.
        RouteNavigator.navigateToUserInfo(String.valueOf(item.getUserId()));
    }

    /**
     * Finds its views with getView instead of ButterKnife, so no separate binding class exists for
     * this holder.
     */
    static class UserViewHolder extends BaseViewHolderEx {

        ImageView avatar;
        TextView nickname;
        SoundWaveView soundWave;
        ImageView gifImage;
        ImageView cornerMark;

        public UserViewHolder(View view) {
            super(view);
            avatar = getView(R.id.ivAvatar);
            nickname = getView(R.id.tvName);
            cornerMark = getView(R.id.ivTagUrl);
            soundWave = getView(R.id.soundWater);
            // The wave uses duration 2000, speed 1000, white at alpha 0x33 (51 of 255, about 20%
            // opacity), linear-out-slow-in easing and an initial radius of 5.
            soundWave.setDuration(2000);
            soundWave.setSpeed(1000);
            soundWave.setColor(Color.parseColor("#33FFFFFF"));
            soundWave.setInterpolator(new LinearOutSlowInInterpolator());
            soundWave.setInitialRadius(5);
            soundWave.start();
            soundWave.stop();
            gifImage = getView(R.id.ivGif);

        }

    }

}
