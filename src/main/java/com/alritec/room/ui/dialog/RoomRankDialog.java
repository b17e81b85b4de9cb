/*
 * Shows the room's wealth and charm rankings as two ViewPager pages under a tab indicator in a
 * bottom sheet. Each page is a RankRoomTypeFragment built from a type code and the current room id
 * from RoomChatManager. A RoomUserFragment listener is also prepared. It dismisses the dialog
 * before forwarding a selection or removal to the host listener, and it does nothing when no host
 * listener is set.
 */
package com.alritec.room.ui.dialog;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alritec.module_base.base_api.res_data.RoomUserListBean;
import com.alritec.module_base.base_dialog.BaseBottomDialog;
import com.alritec.module_base.bus.RoomChatManager;
import com.alritec.room.RoomFragmentAdapter;
import com.alritec.module_base.widget.TyRoomRankIndicator;
import com.alritec.module_home.rank.RankRoomTypeFragment;
import com.alritec.room.R;

import java.util.ArrayList;
import java.util.List;

public class RoomRankDialog extends BaseBottomDialog {

    private RankRoomTypeFragment wealthFragment;
    private RankRoomTypeFragment charmFragment;
    private TyRoomRankIndicator rankIndicator;
    private ViewPager viewPager;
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

        // Type 1 feeds the charm page and type 0 the wealth page. Wealth is added first so that it
        // lines up with the first title.
        charmFragment = RankRoomTypeFragment.newInstance(1, RoomChatManager.getInstance().getRoomId2());
        wealthFragment = RankRoomTypeFragment.newInstance(0, RoomChatManager.getInstance().getRoomId2());
        fragments.add(wealthFragment);
        fragments.add(charmFragment);
        // Titles map to pages by index, so this array's order must follow the fragments list.
        rankIndicator.setupWithTitleSize(viewPager, new String[]{"财富榜", "魅力榜"}, "#80FFFFFF", "#FFFFFF", 15.0F);
        // The limit equals the page count, so both rank pages stay alive and switching tabs does
        // not rebuild either one.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new RoomFragmentAdapter(getChildFragmentManager(), fragments));
        viewPager.setCurrentItem(0);
    }

    /**
     * Position 0 is wealth and 1 is charm. Usable only once bindView has assigned viewPager.
     */
    public void setCurrentPage(int position) {
        viewPager.setCurrentItem(position);
    }
}
