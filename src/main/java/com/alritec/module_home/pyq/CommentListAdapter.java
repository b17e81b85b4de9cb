/*
 * Binds comment records into rows of a quick adapter with load-more support, showing author, text,
 * time, avatar and an optional reply target. convertComment also decides whether the delete
 * control shows: on every row when canDeleteAll is set, otherwise only on rows whose userId
 * matches the cached user's id. Taps on the avatar or the reply name open a user profile. Row taps
 * and delete taps go to the OnCommentActionListener if one is set. Both the listener and the flag
 * are read at bind or click time, so changes reach rows bound afterwards.
 */
package com.alritec.module_home.pyq;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alritec.module_base.base_api.res_data.CommentBean;
import com.alritec.module_base.base_util.BaseViewHolderEx;
import com.alritec.module_base.base_util.GlideUtil;
import com.alritec.module_base.base_util.RouteNavigator;
import com.alritec.module_base.base_util.TimeUtils;
import com.alritec.module_base.config.UserCache;
import com.alritec.module_home.R;

public class CommentListAdapter extends BaseQuickAdapter<CommentBean, CommentListAdapter.CommentViewHolder> implements LoadMoreModule {

    public CommentListAdapter() {
        super(R.layout.item_comment_list);
    }

    @Override
    protected void convert(CommentViewHolder holder, CommentBean entity) {
        convertComment(holder,entity);
    }


    OnCommentActionListener listener;

    public void setListener(OnCommentActionListener listener) {
        this.listener = listener;
    }

    private boolean canDeleteAll = false;  //为true时所有评论都显示删除

    /**
     * Rows already on screen keep their previous delete visibility until they are bound again.
     */
    public void setCanDeleteAll(boolean cad) {
        this.canDeleteAll = cad;
    }

    protected void convertComment(CommentViewHolder helper, CommentBean entity) {
        // Appending "" turns the nickname into a String; a null nickname becomes the text "null".
        helper.userNameText.setText(entity.getNickname() + "");
        helper.contentText.setText(entity.getContent());
        // Both reply views are set in each branch because holders are recycled. A recycled row
        // that showed a reply must lose it when this comment has none.
        if (!TextUtils.isEmpty(entity.getReplyNickname())) {
            helper.replyText.setVisibility(View.VISIBLE);
            helper.replyUserNameText.setVisibility(View.VISIBLE); //回复的人昵称
            helper.replyUserNameText.setText("@" + entity.getReplyNickname() + ": ");
            helper.replyUserNameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouteNavigator.navigateToUserInfo(String.valueOf(entity.getReplyUserId()));
                }
            });
        } else {
            helper.replyUserNameText.setVisibility(View.GONE);
            helper.replyText.setVisibility(View.GONE);
        }
        helper.timeText.setText(TimeUtils.formatTime(entity.getCreateTime()));
        GlideUtil.getInstance().loadCircleIfNotEmpty(helper.avatar, entity.getAvatar());

        if (canDeleteAll) {
            helper.deleteText.setVisibility(View.VISIBLE);
        } else {
            //自己评论的能删除
            if (entity.getUserId() == Integer.valueOf(UserCache.getInstance().getUserInfo().getUserId())) {
                helper.deleteText.setVisibility(View.VISIBLE);
            } else {
                helper.deleteText.setVisibility(View.GONE);
            }
        }
        helper.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteNavigator.navigateToUserInfo(String.valueOf(entity.getUserId()));
            }
        });

        // Listeners are reattached on every bind so they capture this row's entity, not the entity
        // the recycled holder showed before.
        helper.getItemView().setOnClickListener((view -> {
            onContentClick(entity, view);
        }));

        helper.deleteText.setOnClickListener((view -> {
            onDeleteClick(entity, view);
        }));


    }


    /**
     * Child views are looked up once, when the holder is created, so convertComment can set them
     * directly without searching each bind.
     */
    static class CommentViewHolder extends BaseViewHolderEx {
        public CommentViewHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.iv_avter);
            userNameText = view.findViewById(R.id.tv_user_name);
            replyUserNameText = view.findViewById(R.id.tv_hf_user_name);
            timeText = view.findViewById(R.id.tv_time);
            contentText = view.findViewById(R.id.tv_content);
            replyText = view.findViewById(R.id.tv_reply);
            deleteText = view.findViewById(R.id.tv_del);
        }

        ImageView avatar;
        TextView userNameText; //用户昵称
        TextView replyUserNameText; //评论回复的用户昵称
        TextView timeText;
        TextView contentText;
        TextView replyText;
        TextView deleteText;
    }


    /**
     * Both click handlers do nothing when no listener is set, and they do not pass on the clicked
     * view.
     */
    private void onContentClick(CommentBean commentBean, View view) {
        if (listener != null) {
            listener.onItemClick(commentBean);
        }
    }

    private void onDeleteClick(CommentBean commentBean, View view) {
        if (listener != null) {
            listener.onDelete(commentBean);
        }
    }

    /**
     * The adapter only reports these taps. It removes nothing and opens nothing in response to
     * them itself.
     */
    public interface OnCommentActionListener {
        void onItemClick(CommentBean commentBean);

        void onDelete(CommentBean commentBean);
    }


}
