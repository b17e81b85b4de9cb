/*
 * Lists room users for managing admins. Each row shows avatar and nickname plus a status button
 * whose text, background and text colour depend on the user's role. Role 1 gets the remove style,
 * any other role gets the add style, and role 0 hides the button. Button taps report through
 * onUserRemoved and row taps through onUserSelected, both on a shared RoomUserListener.
 */
package com.alritec.room.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alritec.module_base.base_api.res_data.RoomUserListBean;
import com.alritec.module_base.base_util.BaseViewHolderEx;
import com.alritec.module_base.base_util.DensityUtil;
import com.alritec.module_base.base_util.GlideUtil;
import com.alritec.room.R;
import com.alritec.room.ui.dialog.RoomUserListener;

public class RoomManagerAdapter extends BaseQuickAdapter {

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        // Every holder is built as BaseViewHolderEx, which the cast in convert and the getItemView
        // call below rely on.
        return new BaseViewHolderEx(view);
    }
    private RoomUserListener managerListener;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be RoomUserListBean objects for this cast to succeed.
        convertManager((BaseViewHolderEx) helper, (RoomUserListBean) item);
    }

    public RoomManagerAdapter() {
        super(R.layout.room_item_room_manager);
    }

    public void setManagerListener(RoomUserListener managerListener) {
        this.managerListener = managerListener;
    }

    protected void convertManager(BaseViewHolderEx helper, RoomUserListBean item) {
        GlideUtil.getInstance().loadTransformed((ImageView) helper.getView(R.id.ivAvatar), item.getAvatar(), DensityUtil.dp2px(56.0F));
        helper.setText(R.id.tvName, item.getNickname());
        helper.getView(R.id.tvStatus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Role 0 never reaches the callback, matching the button being hidden for that
                // role. Any other role, whether the button reads remove or add, calls
                // onUserRemoved.
                if (item.getRole() != 0 && managerListener != null) {
                    managerListener.onUserRemoved(item);
                }
            }
        });
        // The whole row reports selection for every role, including role 0.
        helper.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (managerListener != null) {
                    managerListener.onUserSelected(item);
                }
            }
        });

        // Rows are recycled, so visibility is set on every bind; a hidden role 0 row must not
        // inherit a visible button.
        helper.setVisible(R.id.tvStatus, item.getRole() == 0 ? false : true);
        // Both branches set text, background and colour, so a recycled row never keeps the style
        // of the user it showed before.
        if (item.getRole() == 1) {
            helper.setText(R.id.tvStatus, "移除");
            helper.getView(R.id.tvStatus).setBackgroundResource(R.drawable.shape_1a00cafc_c);
            ((TextView) helper.getView(R.id.tvStatus)).setTextColor(ColorUtils.getColor(R.color.darkblue_6));
        } else {
            helper.setText(R.id.tvStatus, "添加");
            helper.getView(R.id.tvStatus).setBackgroundResource(R.drawable.common_button_enabled_style);
            ((TextView) helper.getView(R.id.tvStatus)).setTextColor(ColorUtils.getColor(R.color.white));
        }
    }
}
