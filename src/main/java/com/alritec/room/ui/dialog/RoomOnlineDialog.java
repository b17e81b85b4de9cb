/*
 * Shows the room's online user list as a single ViewPager page under a titled tab indicator,
 * inside a bottom sheet. The embedded RoomUserFragment reports selections and removals to an inner
 * listener. That listener dismisses this dialog and then forwards the same bean to the host's
 * RoomUserListener. If no host listener has been set, the event is dropped and the dialog stays
 * open.
 */
package com.alritec.room.ui.dialog;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alritec.module_base.base_api.res_data.RoomUserListBean;
import com.alritec.module_base.base_dialog.BaseBottomDialog;
import com.alritec.room.RoomFragmentAdapter;
import com.alritec.module_base.widget.TyRoomRankIndicator;
import com.alritec.room.R;

import java.util.ArrayList;
import java.util.List;

public class RoomOnlineDialog extends BaseBottomDialog {

    private TyRoomRankIndicator rankIndicator;
    private ViewPager viewPager;
    /**
     * Pages in tab order. Their count and order must match the title array given to the indicator.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private RoomUserFragment userFragment;
    private RoomUserListener listener;

    public void setListener(RoomUserListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.room_dialog_rank;
    }

    @Override
    public void bindView(View v) {
        rankIndicator = v.findViewById(R.id.tabLayout);
        viewPager = v.findViewById(R.id.vp_rank);
        userFragment = new RoomUserFragment();
        userFragment.setListener(new RoomUserListener() {
            @Override
            public void onUserSelected(RoomUserListBean bean) {
                if (listener != null) {
                    dismiss();
                    listener.onUserSelected(bean);
                }
            }

            @Override
            public void onUserRemoved(RoomUserListBean bean) {
                if (listener != null) {
                    dismiss();
                    listener.onUserRemoved(bean);
                }
            }
        });

        fragments.add(userFragment);
        rankIndicator.setupWithTitleSize(viewPager, new String[]{"在线列表"}, "#80FFFFFF", "#FFFFFF", 15.0F);
        // The limit equals the page count, so the one page is never destroyed while the dialog is
        // open.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new RoomFragmentAdapter(getChildFragmentManager(), fragments));
        viewPager.setCurrentItem(0);
    }

    /**
     * Usable only after bindView has assigned viewPager.
     */
    public void setCurrentPage(int position) {
        viewPager.setCurrentItem(position);
    }
}
