/*
 * Toolbar for a user profile screen. It inflates its own layout with back, edit and more icons, a
 * title and an avatar, and forwards icon taps to a ToolBarListener set through
 * setOnToolbarOparate. setCollapsed switches the icons' selected state and hides or shows the
 * title and avatar. setEditVisible shows either the edit icon or the more icon. The title and
 * avatar setters fill in the content.
 */
package com.alritec.module_mine.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alritec.module_base.base_util.GlideUtil;
import com.alritec.module_mine.R;

public class TyUserInfoToolBar extends Toolbar {

    private Context context;

    private ImageView backIcon;
    private ImageView editIcon;
    private TextView titleView;
    private ImageView moreIcon;

    private ImageView avatarView;

    /**
     * Read at click time by all three icon handlers without a null check, so it needs to be set
     * before the user can tap an icon.
     */
    private ToolBarListener listener;

    public void setOnToolbarOparate(ToolBarListener toolBarListener) {
        this.listener = toolBarListener;
    }

    public TyUserInfoToolBar(Context context) {
        super(context);
        init(context);
    }

    public TyUserInfoToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TyUserInfoToolBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Inflated into this toolbar with attachToRoot true, so v is the toolbar and the ids are
        // found among its new children.
        View v = LayoutInflater.from(context).inflate(R.layout.mine_layout_ty_user_info_toolbar, this, true);

        backIcon = v.findViewById(R.id.iv_back);
        avatarView = v.findViewById(R.id.ivAvatar);
        backIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onBackClick();
            }
        });
        editIcon = v.findViewById(R.id.iv_edit);
        editIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onEditClick();
            }
        });
        titleView = v.findViewById(R.id.tv_title);
        moreIcon = v.findViewById(R.id.iv_more);
        moreIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onMoreClick(view);
            }
        });
    }

    public void setCollapsed(boolean collapsed) {
        // Collapsed clears the selected state of all three icons and hides the title and avatar;
        // expanded selects the icons and shows both views, so the icons' look follows from their
        // selected state.
        if (collapsed) {
            backIcon.setSelected(false);
            editIcon.setSelected(false);
            moreIcon.setSelected(false);
            titleView.setVisibility(View.GONE);
            avatarView.setVisibility(View.GONE);
        } else {
            backIcon.setSelected(true);
            editIcon.setSelected(true);
            moreIcon.setSelected(true);
            titleView.setVisibility(View.VISIBLE);
            avatarView.setVisibility(View.VISIBLE);
        }
    }

    public void setEditVisible(boolean isMe) {
        // When isMe is true only the edit icon shows, otherwise only the more icon, so this method
        // never leaves both visible.
        if (isMe) {
            moreIcon.setVisibility(View.GONE);
            editIcon.setVisibility(View.VISIBLE);
        } else {
            moreIcon.setVisibility(View.VISIBLE);
            editIcon.setVisibility(View.GONE);
        }
    }

    public void setTitle(String nickname) {
        titleView.setText(nickname);
    }

    public void setUserAvatar(String nickname) {
        // Hands the string to GlideUtil.loadPlain as the image source for the avatar view.
        GlideUtil.getInstance().loadPlain(avatarView, nickname);
    }

    public interface ToolBarListener {
        void onBackClick();

        void onEditClick();

        void onMoreClick(View v);
    }
}
