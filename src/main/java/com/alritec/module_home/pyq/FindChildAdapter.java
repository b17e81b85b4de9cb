/*
 * Renders feed posts in five row layouts chosen by item type: 0 has no media, 1 video, 2 picture
 * grid, 3 sound, 4 single picture. convert calls bindItem, which first has the holder bind the
 * shared header, text, counters and click handlers, then fills the media view for that type. Most
 * taps go to the listener field, which may be null. Avatar taps without a room, greeting taps and
 * media taps open screens directly instead. pageMode is fixed at construction and hides the
 * comment, greeting and like controls when it is 1.
 */
package com.alritec.module_home.pyq;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alritec.module_base.BigImgActivity;
import com.alritec.module_base.base_api.res_data.FindBean;
import com.alritec.module_base.base_util.BaseViewHolderEx;
import com.alritec.module_base.base_util.DensityUtil;
import com.alritec.module_base.base_util.GlideUtil;
import com.alritec.module_base.base_util.RouteNavigator;
import com.alritec.module_base.base_util.TimeUtils;
import com.alritec.module_base.widget.GridSpacingItemDecoration;
import com.alritec.module_base.widget.HeartMeView;
import com.alritec.module_base.widget.HeartView;
import com.alritec.module_base.widget.InRoomView;
import com.alritec.module_base.widget.LevelView;
import com.alritec.module_base.widget.SexAndAgeView;
import com.alritec.module_base.widget.TySoundView;
import com.alritec.module_base.widget.TyVideoView;
import com.alritec.module_home.R;
import com.netease.yunxin.kit.chatkit.ui.page.CommonWatchVideoActivity;

import java.util.ArrayList;

public class FindChildAdapter extends BaseMultiItemQuickAdapter<FindBean, FindChildAdapter.FindViewHolder> implements LoadMoreModule {


    /**
     * Only the value 1 is checked; any other value shows all controls.
     */
    private int pageMode = 0; //为1时隐藏评论、打招呼和点赞

    public FindChildAdapter(int pageMode) {
        super(new ArrayList<>());
        this.pageMode = pageMode;


        // These type numbers are the values FindBean reports as its item type, and the switch in
        // bindItem uses the same numbering.
        addItemType(0, R.layout.item_find_child_wb);
        addItemType(1, R.layout.item_find_child_video);
        addItemType(2, R.layout.item_find_child_multiple_pic);
        addItemType(3, R.layout.item_find_child_sound);
        addItemType(4, R.layout.item_find_child_big_pic);
    }

    @Override
    protected void convert(FindViewHolder holder, FindBean item) {
        bindItem(holder, item);
    }

    public OnFindActionListener listener;

    public void setListener(OnFindActionListener listener) {
        this.listener = listener;
    }


    /**
     * A non-static inner class, so its click handlers can reach the adapter's listener and
     * bindData can read pageMode.
     */
    class FindViewHolder extends BaseViewHolderEx {
        public FindViewHolder(View view) {
            super(view);
            onlineIcon = view.findViewById(R.id.ivOnline);
            cityText = view.findViewById(R.id.tvCity);
            faceImage = view.findViewById(R.id.iv_face);
            nameText = view.findViewById(R.id.tv_name);
            sexAgeView = view.findViewById(R.id.tv_age);
            sexIcon = view.findViewById(R.id.iv_sex);
            timeText = view.findViewById(R.id.tv_time);
            contentText = view.findViewById(R.id.tv_content);
            heartView = view.findViewById(R.id.iv_heart);
            heartMeView = view.findViewById(R.id.heart_view);
            heartNumText = view.findViewById(R.id.tv_heart_num);
            roomStatusView = view.findViewById(R.id.iv_room_status_icon);
            rnText = view.findViewById(R.id.tvRn);
            talkText = view.findViewById(R.id.tvTalk);
            deleteIcon = view.findViewById(R.id.ivDelete);
            levelView = view.findViewById(R.id.iv_level);
            medalImage = view.findViewById(R.id.medal_iv);
            commentNumText = view.findViewById(R.id.tv_comment_num);


        }

        private ImageView onlineIcon;
        private TextView cityText;
        private ImageView faceImage;
        private SexAndAgeView sexAgeView;  //性别年龄
        private TextView nameText;  //昵称
        private ImageView sexIcon;
        private TextView timeText;
        private TextView commentNumText;
        private TextView contentText;
        private HeartMeView heartMeView;
        private HeartView heartView;
        private TextView heartNumText;
        private InRoomView roomStatusView; //在房间状态
        private TextView rnText;
        private TextView talkText;
        private ImageView deleteIcon;
        private LevelView levelView;
        private ImageView medalImage;

        public void bindData(FindBean data, int viewType) {
            FindBean bean = data;
            timeText.setText(TimeUtils.formatTime(data.getCreateTime()));
            // A zero or negative count both display "0".
            if (bean.getCommentCnt() > 0)
                commentNumText.setText(bean.getCommentCnt() + "");
            else
                commentNumText.setText("0");

            // Recycled holders are reset on each bind: rnText hidden, city cleared, and the
            // greeting's text, colour and selection restored.
            rnText.setVisibility(View.GONE);
            heartView.setSelected(bean.isLiked());
            GlideUtil.getInstance().loadTransformed(faceImage, bean.getAvatar(), DensityUtil.dp2px(40));
            cityText.setText("");
            nameText.setText(bean.getNickname());
            if (!TextUtils.isEmpty(bean.getContent())) {
                contentText.setVisibility(View.VISIBLE);
                contentText.setText(data.getContent());
            } else {
                contentText.setVisibility(View.GONE);
            }
            talkText.setSelected(false);
            talkText.setText("打招呼");
            talkText.setTextColor(ColorUtils.getColor(R.color.darkcyan_6));
            // Gender 0 gets the pyq_sex_man background; any other value gets pyq_sex.
            sexIcon.setBackgroundResource(bean.getGender() == 0 ? R.drawable.pyq_sex_man : R.drawable.pyq_sex);
            //自己的删除显示 举报显示
            if (bean.isSelf()) {
                talkText.setVisibility(View.GONE);
                deleteIcon.setVisibility(View.VISIBLE);
            } else {
                talkText.setVisibility(View.VISIBLE);
                deleteIcon.setVisibility(View.VISIBLE);
            }
            // With zero likes the count reads "0" and heartMeView is hidden. The other branch
            // leaves heartMeView's visibility as it was.
            if (bean.getLikeCnt() == 0) {
                heartNumText.setText("0");
                heartMeView.setVisibility(View.GONE);
            } else {
                heartNumText.setVisibility(View.VISIBLE);
                heartNumText.setText(bean.getLikeCnt() + "");
            }
            // For the user's own post, the post id goes to onDeleteClick; for others, the poster's
            // user id and the post id go to onReportClick.
            deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.isSelf()) {
                        if (listener != null)
                            listener.onDeleteClick(String.valueOf(bean.getId()));
                    } else {
                        if (listener != null)
                            listener.onReportClick(String.valueOf(bean.getUserId()), String.valueOf(bean.getId()));

                    }

                }
            });

            talkText.setOnClickListener((View v) -> {
                onGreetClick(bean, v);
            });

            // When currentRoomId is non-empty the tap goes to the listener's onRoomClick, and with
            // no listener it does nothing; otherwise the poster's profile opens directly.
            faceImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(bean.getCurrentRoomId())) {
                        if (listener != null)
                            listener.onRoomClick(bean.getCurrentRoomId());
                    } else {
                        RouteNavigator.navigateToUserInfo(String.valueOf(bean.getUserId()));
                    }

                }
            });

            heartView.setOnClickListener((View v) -> {
                onLikeClick(bean, v);
            });
            // Tapping the count acts like tapping the heart and hands the listener the three like
            // views so it can update them.
            heartNumText.setOnClickListener((View v) -> {
                onLikeNumClick(bean, v);
            });
            commentNumText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onCommentClick(bean);
                }
            });

            // A tap anywhere else on the row opens comments through onCommentClick, the same as
            // tapping the comment count.
            getItemView().setOnClickListener((View v) -> {
                onItemClick(bean, v);
            });

            // Applied last, so it overrides the visibility set above for these five views.
            if (pageMode == 1) {
                commentNumText.setVisibility(View.GONE);
                talkText.setVisibility(View.GONE);
                heartMeView.setVisibility(View.GONE);
                heartNumText.setVisibility(View.GONE);
                heartView.setVisibility(View.GONE);
            }
        }

        /**
         * The greeting opens a one-to-one chat with the poster without going through the listener.
         */
        private void onGreetClick(FindBean item, View v) {
            RouteNavigator.navigateToP2PChat(String.valueOf(item.getUserId()));
        }

        private void onLikeClick(FindBean item, View v) {
            if (listener != null)
                listener.onLikeClick(item, heartMeView, heartView, heartNumText);
        }


        private void onLikeNumClick(FindBean item, View v) {
            if (listener != null)
                listener.onLikeClick(item, heartMeView, heartView, heartNumText);
        }

        private void onItemClick(FindBean item, View v) {
            if (listener != null)
                listener.onCommentClick(item);
        }

    }


    /**
     * Shared binding runs before the switch, so the media branches only add the type-specific view
     * and its handlers.
     */
    protected void bindItem(FindViewHolder holder, FindBean item) {

        holder.bindData(item, holder.getItemType());
        switch (holder.getItemType()) {
            case 0:
                break;

            case 2:
                // A new image adapter and grid are built on each bind. Removing the existing
                // decoration first stops recycled rows from stacking spacing, so after any number
                // of binds the view keeps one 3-column decoration with 8dp gaps.
                RecyclerView rvPic = holder.getItemView().findViewById(R.id.rv_pic);
                FindChildImgAdapter adapter = new FindChildImgAdapter(holder.getItemView().getContext());
                rvPic.setAdapter(adapter);
                if (rvPic.getItemDecorationCount() > 0)
                    rvPic.removeItemDecorationAt(0);
                rvPic.setLayoutManager(new GridLayoutManager(holder.getItemView().getContext(), 3));
                rvPic.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dp2px(8), false));
                adapter.setImages(item.getUrlList());
                break;
            case 1:
                TyVideoView ivVideo = holder.getItemView().findViewById(R.id.iv_big_pic);
                // Only the first URL is used, both as the cover and for the player, together with
                // the duration from getSec. With an empty list no click handler is set here.
                if (item.getUrlList().size() >= 1) {
                    ivVideo.loadCover(item.getUrlList().get(0));
                    ivVideo.setOnClickListener((v) -> {
                        playVideo(holder, item, v);
                    });
                }
                break;
            case 4:
                ImageView imageView = holder.getItemView().findViewById(R.id.iv_big_pic);
                // Tapping the picture opens the full-screen viewer at index 0 with the post's
                // whole URL list.
                if (item.getUrlList().size() > 0) {
                    GlideUtil.getInstance().loadSizedTransformed(imageView, item.getUrlList().get(0), DensityUtil.dp2px(12), DensityUtil.dp2px(140), DensityUtil.dp2px(180));
                    imageView.setOnClickListener((v) -> {
                        previewImages(holder, item, v);
                    });
                }

                break;
            case 3:
                TySoundView tySoundView = holder.getItemView().findViewById(R.id.ty_sound_view);
                // Sound rows take their duration from getSec and use the first URL as the path.
                if (item.getUrlList().size() > 0) {
                    tySoundView.setDuration(item.getSec());
                    tySoundView.setPath(item.getUrlList().get(0));
                }
                break;

        }

    }

    private static void playVideo(FindViewHolder holder, FindBean item, View v) {
        CommonWatchVideoActivity.launch(holder.getItemView().getContext(), item.getUrlList().get(0), item.getSec());
    }

    private static void previewImages(FindViewHolder holder, FindBean item, View v) {
        // The cast requires getUrlList to return an ArrayList instance; any other List type throws
        // ClassCastException.
        BigImgActivity.start(holder.getItemView().getContext(), 0, (ArrayList<String>) item.getUrlList());
    }

    public interface OnFindActionListener {
        void onCommentClick(FindBean wenbaBean);

        void onLikeClick(FindBean wenbaBean, HeartMeView heartMeView, HeartView heartView, TextView heartNumView);

        void onUserClick(String userId);

        void onReportClick(String accid, String id);

        void onDeleteClick(String id);

        void onRoomClick(String roomId);
    }


}
