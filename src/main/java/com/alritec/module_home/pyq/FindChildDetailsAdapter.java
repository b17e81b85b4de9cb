/*
 * Binds a scrolling list of feed posts, each drawn with one of five layouts chosen by the post's
 * item type. For every row, convert hands off to bindItem, which first has the holder fill the
 * views all layouts share and then wires the part for that type: a video, a swipeable picture
 * pager, an audio player or one big picture. User actions are not handled here but passed to the
 * single FindActionListener set on the adapter, checked for null before each call. A few taps
 * instead open screens directly through RouteNavigator, BigImgActivity or
 * CommonWatchVideoActivity. A mode fixed at construction can hide all social controls.
 */
package com.alritec.module_home.pyq;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.alritec.module_base.BigImgActivity;
import com.alritec.module_base.base_api.res_data.FindBean;
import com.alritec.module_base.base_util.BaseViewHolderEx;
import com.alritec.module_base.base_util.DensityUtil;
import com.alritec.module_base.base_util.GlideUtil;
import com.alritec.module_base.base_util.RouteNavigator;
import com.alritec.module_base.base_util.TimeUtils;
import com.alritec.module_base.widget.HeartMeView;
import com.alritec.module_base.widget.HeartView;
import com.alritec.module_base.widget.InRoomView;
import com.alritec.module_base.widget.LevelView;
import com.alritec.module_base.widget.SexAndAgeView;
import com.alritec.module_base.widget.TyDetailsVideoView;
import com.alritec.module_base.widget.TySoundView;
import com.alritec.module_home.R;
import com.alritec.module_network.util.Logger;
import com.netease.yunxin.kit.chatkit.ui.page.CommonWatchVideoActivity;

import java.util.ArrayList;
import java.util.List;

public class FindChildDetailsAdapter extends BaseMultiItemQuickAdapter<FindBean, FindChildDetailsAdapter.DetailViewHolder> implements LoadMoreModule {
    /**
     * Set once from the constructor; only the value 1 has an effect, hiding the comment, greeting
     * and like controls at the end of every bind.
     */
    private int viewMode = 0;

    public FindChildDetailsAdapter(int mode) {
        super(new ArrayList<>());
        viewMode = mode;
        // Each key picks the layout for beans reporting that item type; type 0 needs nothing
        // beyond the shared views, while types 1 to 4 each have a case in bindItem.
        addItemType(0, R.layout.item_find_child_wb_details);
        addItemType(1, R.layout.item_find_child_video_details);
        addItemType(2, R.layout.item_find_child_multiple_pic_details);
        addItemType(3, R.layout.item_find_child_sound_details);
        addItemType(4, R.layout.item_find_child_big_pic_details);

    }

    @Override
    protected void convert(DetailViewHolder holder, FindBean bean) {
        // Delegates so that bindItem runs for every row, whatever its type.
        bindItem(holder, bean);
    }


    /**
     * Non-static so its click handlers can read the adapter's actionListener and viewMode; it
     * looks up the views every layout shares once, when created, and bindData dereferences all of
     * them, so each of the five layouts is expected to carry these ids.
     */
    class DetailViewHolder extends BaseViewHolderEx {
        private ImageView onlineIcon;
        private TextView cityText;
        private HeartMeView heartMeView;
        private ImageView leftImage;
        private TextView talkText;
        private TextView commentNumText;
        private HeartView heartView;
        private ImageView deleteIcon;
        private TextView heartNumText;
        private InRoomView inRoomView;
        private TextView timeText;
        private ImageView medalImage;
        private ImageView faceImage;
        private TextView contentText;
        private SexAndAgeView sexAgeView;
        private ImageView sexIcon;
        private TextView rnText;
        private TextView nameText;
        private LevelView levelView;

        public DetailViewHolder(View itemView) {
            super(itemView);
            onlineIcon = itemView.findViewById(R.id.ivOnline);
            cityText = itemView.findViewById(R.id.tvCity);
            faceImage = itemView.findViewById(R.id.iv_face);
            nameText = itemView.findViewById(R.id.tv_name);
            sexAgeView = itemView.findViewById(R.id.tv_age);
            sexIcon = itemView.findViewById(R.id.iv_sex);
            timeText = itemView.findViewById(R.id.tv_time);
            contentText = itemView.findViewById(R.id.tv_content);
            heartView = itemView.findViewById(R.id.iv_heart);
            heartMeView = itemView.findViewById(R.id.heart_view);
            heartNumText = itemView.findViewById(R.id.tv_heart_num);
            inRoomView = itemView.findViewById(R.id.iv_room_status_icon); //是否在房间中标记View
            rnText = itemView.findViewById(R.id.tvRn);
            talkText = itemView.findViewById(R.id.tvTalk);
            deleteIcon = itemView.findViewById(R.id.ivDelete);
            levelView = itemView.findViewById(R.id.iv_level);
            medalImage = itemView.findViewById(R.id.medal_iv);  //用户勋章
            leftImage = itemView.findViewById(R.id.ivLeft);
            commentNumText = itemView.findViewById(R.id.tv_comment_num);
        }

        /**
         * Called on every bind, including for recycled rows, so it resets each shared view's text,
         * visibility, selection and listener rather than relying on what the layout starts with.
         * The position argument is not read.
         */
        public void bindData(FindBean bean, int position) {
            timeText.setText(TimeUtils.formatTime(bean.getCreateTime()));
            // Any count at or below zero shows as 0; for example a count of 5 shows 5 and -1 shows
            // 0.
            if (bean.getCommentCnt() > 0) {
                commentNumText.setText(bean.getCommentCnt() + "");
            } else {
                commentNumText.setText("0");
            }
            leftImage.setOnClickListener(view -> notifyLeftClick(view));
            rnText.setVisibility(View.GONE);
            heartView.setSelected(bean.isLiked());
            GlideUtil.getInstance().loadTransformed(faceImage,
                    bean.getAvatar(),
                    DensityUtil.dp2px(40.0F));
            //数据判断显示处理
            cityText.setText("");
            nameText.setText(bean.getNickname());

            if (!TextUtils.isEmpty(bean.getContent())) {
                contentText.setVisibility(View.VISIBLE);
                contentText.setText(bean.getContent());
            } else {
                contentText.setVisibility(View.GONE);
            }

            // The greeting button is restored to its unselected text and color each time, since a
            // reused holder may still carry another row's look.
            talkText.setSelected(false);
            talkText.setText("打招呼");
            talkText.setTextColor(ColorUtils.getColor(R.color.darkcyan_6));

            sexIcon.setBackgroundResource(R.drawable.pyq_sex_man);
            // Own posts get neither the greeting nor the delete/report icon; everyone else's get
            // both.
            if (bean.isSelf()) {
                talkText.setVisibility(View.GONE);
                deleteIcon.setVisibility(View.GONE);
            } else {
                talkText.setVisibility(View.VISIBLE);
                deleteIcon.setVisibility(View.VISIBLE);
            }
            // With zero likes the text reads 0 and heartMeView is hidden; otherwise only the count
            // is set and made visible, and heartMeView keeps whatever visibility it already had.
            if (bean.getLikeCnt() == 0) {
                heartNumText.setText("0");
                heartMeView.setVisibility(View.GONE);
            } else {
                heartNumText.setVisibility(View.VISIBLE);
                heartNumText.setText(bean.getLikeCnt() + "");
            }

            //删除
            deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An own post asks the listener to delete it by the post id; anyone else's
                    // asks to report it, passing the author's user id and the post id.
                    if (bean.isSelf()) {
                        if (actionListener != null) {
                            actionListener.onDeleteComment(String.valueOf(bean.getId()));
                        }
                    } else {
                        if (actionListener != null) {
                            actionListener.onReport(String.valueOf(bean.getUserId()), String.valueOf(bean.getId()));
                        }
                    }
                }
            });
            //打招呼跳转
            talkText.setOnClickListener(view -> openUserProfile(bean, view));
            //头像跳转
            faceImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An author currently in a room sends the tap to onRoomClick with that room
                    // id; otherwise the author's profile opens directly.
                    if (!TextUtils.isEmpty(bean.getCurrentRoomId())) {
                        if (actionListener != null) {
                            actionListener.onRoomClick(bean.getCurrentRoomId());
                        }
                    } else {
                        RouteNavigator.navigateToUserInfo(String.valueOf(bean.getUserId()));
                    }
                }
            });
            //点赞
            heartView.setOnClickListener(view -> {
                notifyLikeClick(bean, view);
            });

            //点赞数点击
            heartNumText.setOnClickListener(view -> {
                notifyLikeCountClick(bean, view);
            });
            //评论列表
            commentNumText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null) {
                        // Passes the author's user id, not the post id.
                        actionListener.onCommentClick(bean.getUserId());
                    }
                }
            });

            //item点击
            getItemView().setOnClickListener(view -> notifyItemClick(bean, view));
            // Runs last so it overrides every visibility set above; in mode 1 the row shows no
            // comment count, greeting or like controls.
            if (viewMode == 1) {
                commentNumText.setVisibility(View.GONE);
                talkText.setVisibility(View.GONE);
                heartMeView.setVisibility(View.GONE);
                heartNumText.setVisibility(View.GONE);
                heartView.setVisibility(View.GONE);
            }
        }

        private void notifyLeftClick(View view) {
            if (actionListener != null) {
                actionListener.onLeftClick();
            }
        }

        /**
         * Opens a one-to-one chat with the author, keyed by the user id as a string.
         */
        private void openUserProfile(FindBean bean, View view) {
            RouteNavigator.navigateToP2PChat(String.valueOf(bean.getUserId()));
        }

        //点赞点击
        private void notifyLikeClick(FindBean bean, View view) {
            if (actionListener != null) {
                // Passes the bean together with this row's two heart views and count text; nothing
                // here changes their state.
                actionListener.onLikeClick(bean, heartMeView, heartView, heartNumText);
            }
        }

        //点赞数点击
        private void notifyLikeCountClick(FindBean bean, View view) {
            // Tapping the count makes the same onLikeClick call as tapping the heart.
            if (actionListener != null) {
                actionListener.onLikeClick(bean, heartMeView, heartView, heartNumText);
            }
        }

        //item点击
        private void notifyItemClick(FindBean bean, View view) {
            if (actionListener != null) {
                actionListener.onItemClick(bean);
            }
        }

    }

    protected void bindItem(DetailViewHolder holder, FindBean bean) {
        // Extra bottom padding of 88 dp goes only to a row whose holder position equals the data
        // size; other rows keep the layout's padding.
        if (holder.getItemPosition() == getData().size()) {
            holder.getItemView().setPadding(DensityUtil.dp2px(24.0F), DensityUtil.dp2px(16.0F), DensityUtil.dp2px(24.0F), DensityUtil.dp2px(88.0F));
        }
        // Shared views are bound before the type-specific part; the second argument is the item
        // type, which bindData ignores.
        holder.bindData(bean, holder.getItemType());
        switch (holder.getItemType()) {
            case 1:
                TyDetailsVideoView videoView = holder.getItemView().findViewById(R.id.iv_big_pic);
                // A video post with no URLs gets neither a path nor a click handler.
                if (bean.getUrlList().size() >= 1) {
                    videoView.setVideoPath(bean.getUrlList().get(0));
                    videoView.setOnClickListener(view -> launchVideo(holder, bean, view));

                }
                break;
            case 2:
                ViewPager2 viewPager = holder.getItemView().findViewById(R.id.vp_pic);
                TextView tvTotal = holder.getItemView().findViewById(R.id.tv_num_img);
                // A fresh page adapter is built on every bind, holding the bean's own URL list.
                ViewpagerAdapter viewpagerAdapter = new ViewpagerAdapter();
                viewpagerAdapter.imageUrls = bean.getUrlList();
                viewPager.setAdapter(viewpagerAdapter);
                viewpagerAdapter.setClickListener(new ImageClickListener() {
                    @Override
                    public void onImageClick(int position) {
                        // Opens the full-screen viewer at the tapped page index over the same
                        // list.
                        BigImgActivity.start(getContext(), position, bean.getUrlList());
                    }
                });
                // The last callback is kept as a tag on the pager itself; unregistering it before
                // adding the new one stops a recycled pager from piling up callbacks that would
                // write an earlier post's count into the label.
                ViewPager2.OnPageChangeCallback oldCallback = (ViewPager2.OnPageChangeCallback) viewPager.getTag(R.id.vp_pic);
                if (oldCallback != null) {
                    viewPager.unregisterOnPageChangeCallback(oldCallback);
                }
                ViewPager2.OnPageChangeCallback pageCallback = new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        Logger.log("onPageSelected" + position);
                        // The label is one-based: with three URLs, selecting page index 0 shows
                        // 1/3 and index 2 shows 3/3.
                        tvTotal.setText((position + 1) + "/" + bean.getUrlList().size());
                    }
                };
                viewPager.setTag(R.id.vp_pic, pageCallback);
                viewPager.registerOnPageChangeCallback(pageCallback);
                break;
            case 3:

                TySoundView tySoundView = holder.getItemView().findViewById(R.id.ty_sound_view); //音频组件

                if (bean.getUrlList().size() > 0) {
                    // Duration and path come from the post's seconds value and its first URL, and
                    // are set only when a URL exists.
                    tySoundView.setDuration(bean.getSec());
                    tySoundView.setPath(bean.getUrlList().get(0));
                }
                break;
            case 4:
                ImageView imageView = holder.getItemView().findViewById(R.id.iv_big_pic);
                if (bean.getUrlList().size() > 0) {
                    // Loads the first URL only, with a 12 dp transform, and binds the tap only
                    // when there is a URL.
                    GlideUtil.getInstance().loadTransformedList(imageView, bean.getUrlList().get(0), DensityUtil.dp2px(12.0F));
                    imageView.setOnClickListener(view -> openBigImage(holder, bean, view));
                }
                break;
        }
    }

    private static void launchVideo(DetailViewHolder holder, FindBean bean, View view) {
        // Plays the first URL, passing the post's seconds value, from the row's own context.
        CommonWatchVideoActivity.launch(holder.getItemView().getContext(), bean.getUrlList().get(0), bean.getSec());
    }

    private static void openBigImage(DetailViewHolder holder, FindBean bean, View view) {
        // Always starts the viewer at index 0; the cast requires getUrlList to return an
        // ArrayList, otherwise it throws ClassCastException.
        BigImgActivity.start(holder.getItemView().getContext(), 0, (ArrayList<String>) bean.getUrlList());
    }

    public void setActionListener(FindActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Shared by all rows; while it is null, taps on these controls do nothing, since each call
     * site checks it.
     */
    public FindActionListener actionListener;

    /**
     * Lets a page of the picture pager report its index back to bindItem.
     */
    interface ImageClickListener {
        void onImageClick(int position);
    }


    /**
     * Every method is called from a click on a row view.
     */
    public interface FindActionListener {
        void onItemClick(FindBean bean);

        void onLikeClick(FindBean bean, HeartMeView heartMeView, HeartView heartView, TextView heartNumText);

        void onCommentClick(String userId);

        void onLeftClick();

        /**
         * The delete tap supplies the post's id here.
         */
        void onDeleteComment(String userId);

        /**
         * The first argument is the author's user id and the second the post id.
         */
        void onReport(String userId, String commentId);

        /**
         * Receives the author's current room id, and only when it is non-empty.
         */
        void onRoomClick(String sp);

    }

    /**
     * Feeds ViewPager2 one page per URL; imageUrls must be set before the adapter is attached,
     * since getItemCount reads its size.
     */
    class ViewpagerAdapter extends RecyclerView.Adapter<ViewpagerAdapter.ViewPagerHolder> {
        private ImageClickListener clickListener;
        private List<String> imageUrls;

        public void setClickListener(ImageClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public ViewPagerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createPagerHolder(parent, viewType);
        }

        public ViewPagerHolder createPagerHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewPagerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.viewpager_item_pyq_img_details, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewPagerHolder holder, int position) {
            bindPagerHolder(holder, position);
        }

        public void bindPagerHolder(@NonNull ViewPagerHolder holder, int position) {
            GlideUtil.getInstance().loadTransformedList(holder.imageView, imageUrls.get(position), DensityUtil.dp2px(12.0F));
            // The listener captures this page's bind position and sends it as the clicked index.
            holder.imageView.setOnClickListener(view -> notifyImageClick(position, view));
        }

        private void notifyImageClick(int position, View view) {
            if (clickListener != null) {
                clickListener.onImageClick(position);
            }
        }

        @Override
        public int getItemCount() {
            return imageUrls.size();
        }

        public class ViewPagerHolder extends RecyclerView.ViewHolder {
            ImageView imageView;

            public ViewPagerHolder(View view) {
                super(view);
                imageView = view.findViewById(R.id.iv_img);
            }
        }
    }
}
