/*
 * Fragment that shows a rank button and a pager of room tabs whose list comes from the server.
 * initView wires the button, then loadTabs requests the tab list and builds the pager only when
 * the request succeeds. Two fixed pages always come first, followed by one page per server tab,
 * and the pager opens on the second page.
 */
package com.alritec.module_home.fragment;

import android.util.ArrayMap;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.RoomTabBean;
import com.alritec.module_base.base_fg.BaseFg;
import com.alritec.module_base.base_im.common.ToastUtil;
import com.alritec.module_base.base_util.RouteNavigator;
import com.alritec.module_base.config2.AppConstants;
import com.alritec.room.RoomFragmentAdapter;
import com.alritec.module_base.widget.TyRoomRankIndicator;
import com.alritec.module_home.R;
import com.alritec.module_home.R2;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.util.RequestBodies;

import java.util.ArrayList;
import java.util.List;

public class PartyFg extends BaseFg {
    @BindView(R2.id.viewPager)
    ViewPager viewPager;
    @BindView(R2.id.tabLayout)
    TyRoomRankIndicator tabLayout;

    @Override
    protected void initView() {
        super.initView();
        getView().findViewById(R.id.ivRank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteNavigator.openWeb(AppConstants.RANK_URL);
            }
        });
        loadTabs();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_party;
    }

    private void loadTabs() {
        ArrayMap<String, Object> params = new ArrayMap<>();
        ServiceProvider.getRoomApi().getTabList(RequestBodies.create(params)).observe(this, new CommonBaseObserver<>(new ResultCallback<ApiResponse<List<RoomTabBean>>>() {
            @Override
            public void onSuccess(ApiResponse<List<RoomTabBean>> apiResponse) {
                // fgList and roomTabBeans are filled in lockstep, so tab i of the indicator
                // matches page i of the pager; adding to one list without the other shifts every
                // later tab onto the wrong page.
                ArrayList<Fragment> fgList = new ArrayList<>();
                List<RoomTabBean> roomTabBeans = new ArrayList<>();
                RoomTabBean collectTab = new RoomTabBean();
                collectTab.setName("收藏");
                roomTabBeans.add(collectTab);
                RoomTabBean opTab = new RoomTabBean();
                opTab.setName("热门");
                roomTabBeans.add(opTab);
                fgList.add(IndexRoomListFg.newInstance(-2));
                fgList.add(new HotRoomFg());

                List<RoomTabBean> data = apiResponse.getData();
                // Each server tab adds one IndexRoomListFg keyed by its type after the two fixed
                // pages, so three server tabs give five pages, at indices 0 to 4.
                for (RoomTabBean datum : data) {
                    fgList.add(IndexRoomListFg.newInstance(datum.getType()));
                    roomTabBeans.add(datum);
                }
                viewPager.setAdapter(new RoomFragmentAdapter(getChildFragmentManager(), fgList));
                // The offscreen limit equals the page count, so each page stays alive once created
                // instead of being destroyed when swiped away; with five pages the limit is five.
                viewPager.setOffscreenPageLimit(fgList.size());
                tabLayout.setupWithRoomTabs(viewPager, roomTabBeans, "#99FFFFFF", "#E074FF");
                // Index 1 is the HotRoomFg page, so the pager opens on the second fixed tab rather
                // than the first.
                viewPager.setCurrentItem(1);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // On failure, the server message is shown as a toast after the base observer has
                // handled it.
                ToastUtil.show(getContext(), msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        }));
    }


}
