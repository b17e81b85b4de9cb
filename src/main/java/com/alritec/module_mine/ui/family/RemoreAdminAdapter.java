/*
 * Binds family member rows for an admin screen and routes member actions to an outside
 * AdminOperationListener. Each bind sets avatar, nickname, id, gender icon and a role badge from
 * the member's role string ("OWNER", "ADMIN" or anything else). It also builds an attach popup
 * anchored to the row's divider. The popup's upper entry toggles admin status and its lower entry
 * removes the member; both reach the same listener as the row's inline buttons. Owners get no more
 * icon, so the popup cannot be opened for them. A row tap opens the member's user page.
 */
package com.alritec.module_mine.ui.family;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alritec.module_base.base_api.res_data.FamilyMemberBean;
import com.alritec.module_base.base_util.DensityUtil;
import com.alritec.module_base.base_util.GlideUtil;
import com.alritec.module_base.base_util.RouteNavigator;
import com.alritec.module_base.widget.SexAndAgeView;
import com.alritec.module_mine.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.AttachPopupView;

public class RemoreAdminAdapter extends BaseQuickAdapter<FamilyMemberBean, RemoreAdminAdapter.RemoreAdminViewHolder> {

    /**
     * Optional; while it is null, the admin and remove actions do nothing, but a row tap still
     * opens the user page.
     */
    private AdminOperationListener adminListener;

    public RemoreAdminAdapter() {
        super(R.layout.item_family_remore_admin_member);

    }

    public void setAdminListener(AdminOperationListener listener) {
        this.adminListener = listener;
    }

    @Override
    protected void convert(RemoreAdminViewHolder viewHolder, FamilyMemberBean bean) {
        bindMember(viewHolder, bean);
    }

    protected void bindMember(final RemoreAdminViewHolder viewHolder, final FamilyMemberBean member) {
                // The avatar is loaded at a size of 48dp converted to pixels.
                GlideUtil.getInstance().loadTransformed(viewHolder.avatar, member.getAvatar(), DensityUtil.dp2px(48));
                viewHolder.nickname.setText(member.getNickname());
                // The user id is shown after an "ID:" prefix.
                viewHolder.userIdText.setText("ID:" + member.getUserId());

                //会长是不能被任免的，也不能被踢出家族
                if ("OWNER".equals(member.getRole())) {
                    viewHolder.removeText.setVisibility(View.GONE);
                    viewHolder.opText.setVisibility(View.GONE);
                } else if ("ADMIN".equals(member.getRole())) {
                    viewHolder.removeText.setVisibility(View.GONE);
                    viewHolder.opText.setVisibility(View.GONE);
                    viewHolder.opText.setText("取消管理");
                } else {
                    viewHolder.opText.setText("设置管理");
                    viewHolder.removeText.setVisibility(View.GONE);

                    viewHolder.opText.setVisibility(View.GONE);

                }

                // Admins get the manage badge and owners the president badge with the more icon
                // hidden; other members get no badge but keep the more icon.
                if ("ADMIN".equals(member.getRole())) {
                    viewHolder.identityText.setBackgroundResource(R.drawable.manage);
                    viewHolder.identityText.setVisibility(View.VISIBLE);
                    viewHolder.moreIcon.setVisibility(View.VISIBLE);
                }else if("OWNER".equals(member.getRole())){
                    viewHolder.identityText.setBackgroundResource(R.drawable.president);
                    viewHolder.identityText.setVisibility(View.VISIBLE);
                    viewHolder.moreIcon.setVisibility(View.GONE);
                }else {
                    viewHolder.identityText.setVisibility(View.GONE);
                    viewHolder.moreIcon.setVisibility(View.VISIBLE);
                }

                // Gender 0 selects the male icon; any other value, including unknown ones, selects
                // the female icon.
                if (member.getGender() == 0) {
                    viewHolder.genderIcon.setBackgroundResource(R.drawable.sex_man);
                } else {
                    viewHolder.genderIcon.setBackgroundResource(R.drawable.sex_woman);
                }

                viewHolder.removeText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (adminListener != null) {
                            adminListener.onRemoveMember(String.valueOf(member.getUserId()));
                        }
                    }
                });

                viewHolder.opText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (adminListener != null) {
                            // The flag passed is true when the member is currently ADMIN and false
                            // otherwise; for example, an ADMIN row sends onSetAdmin("1001", true)
                            // for user id 1001.
                            if ("ADMIN".equals(member.getRole())) {
                                adminListener.onSetAdmin(String.valueOf(member.getUserId()), true);
                            } else {
                                adminListener.onSetAdmin(String.valueOf(member.getUserId()), false);
                            }
                        }
                    }
                });

                // A row tap always opens the member's user page, whatever their role and whether
                // or not a listener is set.
                viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouteNavigator.navigateToUserInfo(String.valueOf(member.getUserId()));
                    }
                });

                // A builder is made on every bind with no dimmed background and is anchored to
                // this row's divider view.
                XPopup.Builder builder = new XPopup.Builder(getContext())
                        .hasShadowBg(Boolean.valueOf(false))
                        .atView(viewHolder.divider)
                        .watchView(viewHolder.divider);

                // The popup label copies opText's trimmed text, so this must run after the role
                // branch above sets it; an ADMIN row's popup therefore reads "取消管理".
                CustomPartShadowPopupView listener = new CustomPartShadowPopupView(getContext(), viewHolder.opText.getText().toString().trim());
                // Popup actions follow the same rule as the inline buttons: the toggle passes true
                // for a current ADMIN and false otherwise, and remove passes the user id.
                listener.setActionListener(new AdminActionListener() {
                    @Override
                    public void onToggleAdmin() {
                        if (adminListener != null) {
                            if ("ADMIN".equals(member.getRole())) {
                                adminListener.onSetAdmin(String.valueOf(member.getUserId()), true);
                            } else {
                                adminListener.onSetAdmin(String.valueOf(member.getUserId()), false);
                            }
                        }
                    }

                    @Override
                    public void onRemoveMember() {
                        if (adminListener != null) {
                            adminListener.onRemoveMember(String.valueOf(member.getUserId()));
                        }
                    }
                });

                // The more icon shows the popup that was built during this bind.
                viewHolder.moreIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPopup(builder, listener);
                    }
                });
    }

        private void showPopup(XPopup.Builder builder, CustomPartShadowPopupView listener) {
            // asCustom attaches the prebuilt popup to the builder's anchor settings before showing
            // it.
            builder.asCustom(listener).show();
        }

        public interface AdminOperationListener {
            /**
             * userId arrives as the string form of the member's id; the boolean follows the rule
             * noted where it is passed.
             */
            void onSetAdmin(String userId, boolean isSetAdmin);
            void onRemoveMember(String userId);
        }

        /**
         * Inner callback from the popup back to the adapter; it carries no arguments because each
         * popup is built for a single member.
         */
        public interface AdminActionListener {
            void onToggleAdmin();
            void onRemoveMember();
        }

        /**
         * A non-static inner class, so each popup can reach the adapter's context and resources.
         */
        class CustomPartShadowPopupView extends AttachPopupView {

            private AdminActionListener actionListener;
            String text;

            public CustomPartShadowPopupView(Context context) {
                super(context);
            }

            /**
             * The given text becomes the label of the popup's upper entry when the popup is
             * created.
             */
            public CustomPartShadowPopupView(Context context, String text) {
                super(context);
                this.text = text;
            }

            public void setActionListener(AdminActionListener listener) {
                this.actionListener = listener;
            }

            @Override
            protected int getImplLayoutId() {
                return R.layout.popup_layout;
            }

            @Override
            protected void onCreate() {
                super.onCreate();

                // view_top triggers the admin toggle and view_btm triggers removal; tv_manger
                // shows the label passed in.
                final TextView tv = (TextView) findViewById(R.id.tv_manger);
                final View top = findViewById(R.id.view_top);
                View btn = findViewById(R.id.view_btm);

                tv.setText(text);
                btn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The action listener runs before dismiss(), so the callback fires while
                        // the popup is still attached.
                        if (actionListener != null) {
                            actionListener.onRemoveMember();
                        }

                        dismiss();
                    }
                });


                top.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (actionListener != null) {
                            actionListener.onToggleAdmin();
                        }

                        dismiss();
                    }
                });
            }
        }

        /**
         * Caches each row's views once; the BaseQuickAdapter binds through these fields instead of
         * repeated lookups.
         */
        static class RemoreAdminViewHolder extends BaseViewHolder {
            ImageView cardIcon;
            ImageView avatar;
            TextView nickname;
            SexAndAgeView ageView;
            ImageView genderIcon;
            TextView userIdText;
            TextView identityText;
            TextView removeText;
            ConstraintLayout itemLayout;
            TextView opText;
            View divider;
            ImageView moreIcon;

            public RemoreAdminViewHolder(View itemView) {
                super(itemView);
                cardIcon = (ImageView) itemView.findViewById(R.id.iv_card);
                identityText = (TextView) itemView.findViewById(R.id.tv_idty);
                avatar = (ImageView) itemView.findViewById(R.id.user_icon);
                nickname = (TextView) itemView.findViewById(R.id.user_nick);
                genderIcon = (ImageView) itemView.findViewById(R.id.iv_gander);
                moreIcon = (ImageView) itemView.findViewById(R.id.ivMore);
                userIdText = (TextView) itemView.findViewById(R.id.user_id);
                removeText = (TextView) itemView.findViewById(R.id.tvOut);
                ageView = itemView.findViewById(R.id.user_age);
                divider = itemView.findViewById(R.id.iv_view);
                itemLayout = (ConstraintLayout) itemView.findViewById(R.id.mCLAdminListItem);
                opText = (TextView) itemView.findViewById(R.id.tvOp);
            }
        }
    }
