/*
 * Renders each family member as a list row with avatar, nickname, display ID, gender icon, wealth
 * and charm levels and a role badge, and gives every row a per-row "more" popup for admin actions.
 * bindMember fills the row from the bean and derives the popup's toggle label from the member's
 * role. It also hides the more button unless the static MineFg.owner or MineFg.admin flag is set.
 * Popup taps go to a PopupActionListener built for that row, which turns them into OperateListener
 * calls carrying the member's user ID. The hosting screen must call setOperateListener to receive
 * them; with no listener set, popup taps only close the popup.
 */
package com.alritec.module_mine.ui.family;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alritec.module_base.base_api.res_data.FamilyMemberBean;
import com.alritec.module_base.base_util.DensityUtil;
import com.alritec.module_base.base_util.GlideUtil;
import com.alritec.module_base.base_util.RouteNavigator;
import com.alritec.module_base.widget.LevelView;
import com.alritec.module_mine.R;
import com.alritec.module_mine.fragment.MineFg;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.AttachPopupView;

/**
 * 家族成员列表
 */
public class FamilyMemberAdapter extends BaseQuickAdapter<FamilyMemberBean, FamilyMemberAdapter.MemberViewHolder> {

    /**
     * Receiver for set-admin and remove requests; null until setOperateListener is called, and
     * every call site checks for null first.
     */
    private OperateListener operateListener;

    public void setOperateListener(OperateListener listener) {
        this.operateListener = listener;
    }

    /**
     * Rows are inflated from item_family_member; the views are looked up once per row in
     * MemberViewHolder.
     */
    public FamilyMemberAdapter() {
        super(R.layout.item_family_member);
    }

    /**
     * Called once per bind, so it rebuilds the click listeners, popup builder and popup view on
     * every bind. Recycled rows therefore act on the bean that was bound last.
     */
    private void bindMember(MemberViewHolder helper, FamilyMemberBean bean) {
        // The avatar target size is 48dp converted to pixels for the current screen density, then
        // passed to the transformed image load.
        GlideUtil.getInstance().loadTransformed(helper.avatarView, bean.getAvatar(), DensityUtil.dp2px(48.0F));
        helper.nickText.setText(bean.getNickname());
        helper.idText.setText("ID:" + bean.getShowUserId());

        // Only gender 0 maps to the sex_man icon; every other value, including unexpected codes,
        // shows sex_woman.
        if (bean.getGender() == 0) {
            helper.genderIcon.setBackgroundResource(R.drawable.sex_man);
        } else {
            helper.genderIcon.setBackgroundResource(R.drawable.sex_woman);
        }
        helper.wealthLevelView.setWealthLevel(bean.getRichLevel());
        helper.charmLevelView.setCharmLevel(bean.getCharmLevel());

        // Stays empty for OWNER rows, whose more button is hidden, so that popup is never shown
        // with a blank label.
        String toDoOption = "";
        // Role sets three things together: whether the badge shows, which badge drawable is used,
        // and whether the more button is offered. Matching is exact and case-sensitive, so any
        // role other than "ADMIN" or "OWNER" is treated as a plain member.
        if ("ADMIN".equals(bean.getRole())) {
            helper.identityText.setVisibility(View.VISIBLE);
            helper.identityText.setBackgroundResource(R.drawable.manage);
            helper.moreButton.setVisibility(View.VISIBLE);
            toDoOption = "取消管理";
        } else if ("OWNER".equals(bean.getRole())) {
            helper.identityText.setVisibility(View.VISIBLE);
            helper.identityText.setBackgroundResource(R.drawable.president);
            helper.moreButton.setVisibility(View.GONE);
        } else {
            helper.moreButton.setVisibility(View.VISIBLE);
            helper.identityText.setVisibility(View.GONE);
            toDoOption = "设置管理";
        }

        // Runs after the role branch and overrides it: a viewer who is neither owner nor admin
        // never sees the more button, whatever the member's role.
        if (!MineFg.owner && !MineFg.admin) {
            helper.moreButton.setVisibility(View.GONE);
        }

        // Tapping anywhere on the row opens that member's user profile, keyed by the numeric user
        // ID as a string.
        helper.memberLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteNavigator.navigateToUserInfo(String.valueOf(bean.getUserId()));
            }
        });

        // popup attached to the item's anchor view
        XPopup.Builder builder = new XPopup.Builder(getContext())
                .hasShadowBg(false)
                .atView(helper.topView)
                .watchView(helper.topView);

        // The popup is anchored to and watches the row's topView. The label picked above is passed
        // in here and shown on the toggle row when the popup is created.
        CustomPartShadowPopupView customPopup = new CustomPartShadowPopupView(getContext(), toDoOption);
        customPopup.setActionListener(new PopupActionListener() {
            @Override
            public void onToggleAdmin() {
                if (operateListener != null) {
                    // The boolean passed on is the member's current admin state, not the target
                    // state: true means the member is an admin and should be demoted.
                    if ("ADMIN".equals(bean.getRole())) {
                        operateListener.onSetAdmin(String.valueOf(bean.getUserId()), true);
                    } else {
                        operateListener.onSetAdmin(String.valueOf(bean.getUserId()), false);
                    }
                }
            }

            @Override
            public void onRemoveMember() {
                if (operateListener != null) {
                    operateListener.onRemoveMember(String.valueOf(bean.getUserId()));
                }
            }
        });

        // The builder and popup captured here belong to this bind, so opening the popup always
        // uses the latest label and bean for the row.
        helper.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup(builder, customPopup);
            }
        });


    }


    /**
     * Attaches the prepared popup to its builder and shows it.
     */
    private void showPopup(XPopup.Builder builder, CustomPartShadowPopupView customPopup) {
        builder.asCustom(customPopup).show();
    }

    /**
     * Adapter bind callback; all binding work is delegated to bindMember.
     */
    @Override
    protected void convert(@NonNull MemberViewHolder helper, FamilyMemberBean item) {
        bindMember(helper, item);
    }

    /**
     * Caches the row's child views by ID once per inflated row so binds do not repeat
     * findViewById.
     */
    static class MemberViewHolder extends BaseViewHolder {
        ImageView moreButton, avatarView, genderIcon;
        TextView nickText, idText, identityText;
        LinearLayout memberLayout;
        View topView;
        LevelView charmLevelView, wealthLevelView;

        public MemberViewHolder(View inflate) {
            super(inflate);
            moreButton = inflate.findViewById(R.id.ivMore);
            topView = inflate.findViewById(R.id.iv_view);
            memberLayout = inflate.findViewById(R.id.mll);
            identityText = inflate.findViewById(R.id.tv_idty);

            avatarView = inflate.findViewById(R.id.user_icon);
            nickText = inflate.findViewById(R.id.user_nick);
            idText = inflate.findViewById(R.id.user_id);
            genderIcon = inflate.findViewById(R.id.iv_gender);

            charmLevelView = inflate.findViewById(R.id.lvMl);
            wealthLevelView = inflate.findViewById(R.id.lvCf);
        }
    }

    /**
     * Row-level callbacks from the popup; the row has already captured the bean, so neither method
     * takes arguments.
     */
    public interface PopupActionListener {
        void onToggleAdmin();

        void onRemoveMember();
    }

    /**
     * Screen-level callbacks. They identify the member by user ID string, and onSetAdmin's flag is
     * the member's current admin state.
     */
    public interface OperateListener {
        void onSetAdmin(String userId, boolean isAdmin);

        void onRemoveMember(String userId);
    }

    /**
     * Inner, non-static class, so each popup keeps a reference to the adapter. The popup layout
     * has a toggle row at the top and a remove row at the bottom.
     */
    class CustomPartShadowPopupView extends AttachPopupView {
        private PopupActionListener actionListener;
        String text;

        /**
         * Leaves text null, so the toggle row has no label when this constructor is used.
         */
        public CustomPartShadowPopupView(@NonNull Context context) {
            super(context);
        }

        public CustomPartShadowPopupView(@NonNull Context context, String text) {
            super(context);
            this.text = text;
        }

        public void setActionListener(PopupActionListener listener) {
            actionListener = listener;
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.popup_layout;
        }

        // sets up the popup content once it has been created
        @Override
        protected void onCreate() {
            super.onCreate();


            // The views are looked up after super.onCreate, once the popup_layout content exists.
            TextView adminToggle = findViewById(R.id.tv_manger);
            View top = findViewById(R.id.view_top);
            ImageView m = findViewById(R.id.iv_m);
            View v = findViewById(R.id.view_btm);
            adminToggle.setText(text);

            // Tapping the bottom row reports a removal, then always dismisses the popup, even when
            // no listener is set.
            v.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (actionListener != null) {
                        actionListener.onRemoveMember();
                    }
                    dismiss();
                }


            });

            // Tapping the top row reports an admin toggle and then dismisses; the row decides the
            // direction from the member's current role.
            top.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (actionListener != null) {
                        actionListener.onToggleAdmin();
                    }
                    dismiss();
                }
            });

            // When the viewer is an admin (the static MineFg.admin flag), the toggle row, its
            // label and its icon are all hidden, leaving only removal. Other viewers see all
            // three.
            if (MineFg.admin) {
                top.setVisibility(View.GONE);
                adminToggle.setVisibility(View.GONE);
                m.setVisibility(View.GONE);
            } else {
                m.setVisibility(View.VISIBLE);
                top.setVisibility(View.VISIBLE);
                adminToggle.setVisibility(View.VISIBLE);
            }
        }
    }
}
