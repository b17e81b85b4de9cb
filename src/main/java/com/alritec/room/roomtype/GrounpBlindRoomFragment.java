/*
 * Drives a nine-seat dating room: it binds the seat views, shows the current dating step, sends
 * step advances to the server, and reacts to room and dating events pushed through
 * RoomChatManager. The step comes from loaded room info, from onDatingStep pushes or from a
 * successful local advance. Each of these goes through showStep, which stores the step in
 * datingStep and redraws the label, the button and the seat selection marks. seatList holds the
 * latest seat data, indexed in parallel with seatViews. The seat handlers return early until the
 * views exist. The fragment registers itself as dating listener in initView and clears this in
 * onDestroyView.
 */
package com.alritec.room.roomtype;

import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.DatingFailBean;
import com.alritec.module_base.base_api.res_data.DatingRoomStepBean;
import com.alritec.module_base.base_api.res_data.DatingSelectListBean;
import com.alritec.module_base.base_api.res_data.DatingSucItemBean;
import com.alritec.module_base.base_api.res_data.RoomInfo;
import com.alritec.module_base.base_api.res_data.SeatListBean;
import com.alritec.module_base.base_api.res_data.gift.GiftItemBean;
import com.alritec.module_base.base_im.common.ToastUtil;
import com.alritec.module_base.bus.DatingListener;
import com.alritec.module_base.bus.RoomChatManager;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.util.RequestBodies;
import com.alritec.room.R;
import com.alritec.room.widget.GrounpBlindMicItemView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 多人相亲房（category 2）：九个相亲麦位，房主/主持推进环节。
 * 环节 0 未开始，1 自我介绍，2 心动选择（可点麦位上的选择标记），3 公布心动；推进走 datingOp。
 */
public class GrounpBlindRoomFragment extends BaseRoomFragment implements DatingListener {

    /**
     * The index is the step number, so step 2 shows the third name. Steps outside 0 to 3 get a
     * generic numbered label instead.
     */
    private static final String[] STEP_NAMES = {"未开始", "自我介绍", "心动选择", "公布心动"};

    /**
     * Fixed at nine seats, and view i shows seatList entry i. Seat 0 is the host, seat 1 the
     * manager, and seats 2 to 8 are common seats numbered 1 to 7.
     */
    private final GrounpBlindMicItemView[] seatViews = new GrounpBlindMicItemView[9];
    private List<SeatListBean> seatList;
    private TextView tvDatingStep;
    private TextView tvDatingNext;
    /**
     * The last step shown. It stays 0 until room info or a push arrives, and nextStep chooses its
     * opType from it.
     */
    private int datingStep;

    public static GrounpBlindRoomFragment newInstance(String roomId) {
        GrounpBlindRoomFragment fragment = new GrounpBlindRoomFragment();
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_room_grounp_blind;
    }

    @Override
    protected void initView() {
        int[] ids = {R.id.mic_1_layout, R.id.mic_2_layout, R.id.mic_3_layout, R.id.mic_4_layout, R.id.mic_5_layout,
                R.id.mic_6_layout, R.id.mic_7_layout, R.id.mic_8_layout, R.id.mic_9_layout};
        for (int i = 0; i < ids.length; i++) {
            seatViews[i] = rootView.findViewById(ids[i]);
            final int index = i;
            // The guard drops taps on seats with no data yet, for example seat index 8 when the
            // list holds only 6 entries.
            seatViews[i].setOnClickListener(v -> {
                if (seatList != null && seatList.size() > index) {
                    onSeatClick(v, seatList.get(index), index);
                }
            });
            // 选择只在本地标记出自己的心动对象
            seatViews[i].setOnGrounpBlindMicItemView((position, bean) -> {
                // Marks only the tapped seat as selected and clears all the others, so at most one
                // seat shows as chosen.
                for (GrounpBlindMicItemView view : seatViews) {
                    view.setSelected(view == seatViews[index]);
                }
            });
        }
        seatViews[0].setMicRoleHost(0);
        seatViews[1].setMicRoleManager(1);
        for (int i = 2; i < seatViews.length; i++) {
            seatViews[i].setMicRoleCommon(i - 1);
        }
        tvDatingStep = rootView.findViewById(R.id.tvDatingStep);
        tvDatingNext = rootView.findViewById(R.id.tvDatingNext);
        tvDatingNext.setOnClickListener(v -> nextStep());
        super.initView();
        // Registering here and clearing in onDestroyView ties dating pushes to the lifetime of the
        // view.
        RoomChatManager.getInstance().setDatingListener(this);
    }

    @Override
    protected void onRoomInfoLoaded(RoomInfo roomInfo) {
        super.onRoomInfoLoaded(roomInfo);
        showStep(roomInfo.getDatingStep());
    }

    private void showStep(int step) {
        datingStep = step;
        // The step is stored even before the views exist, so a later nextStep still sends the
        // right opType.
        if (tvDatingStep == null) {
            return;
        }
        tvDatingStep.setText(step >= 0 && step < STEP_NAMES.length ? STEP_NAMES[step] : "第" + step + "环节");
        // 只有房主和管理员能推进
        tvDatingNext.setVisibility(RoomChatManager.getInstance().isCommonUser() ? View.GONE : View.VISIBLE);
        // The button reads start at step 0, end at step 3 or higher, and next at steps 1 and 2.
        tvDatingNext.setText(step == 0 ? "开始相亲" : step >= 3 ? "结束相亲" : "下一环节");
        for (GrounpBlindMicItemView view : seatViews) {
            // Seats can show their selection mark only in step 2. Every other step hides it.
            if (step == 2) {
                view.updateSelectable();
            } else {
                view.hideSelected();
            }
        }
    }

    /** opType 1 进入下一环节，0 结束 */
    private void nextStep() {
        // No request is sent without room info, because the show id comes from it.
        if (RoomChatManager.getInstance().getRoomInfo() == null) {
            return;
        }
        Map<String, Object> params = new ArrayMap<>();
        params.put("roomId", RoomChatManager.getInstance().getRoomId2());
        params.put("datingShowId", RoomChatManager.getInstance().getRoomInfo().getDatingShowId());
        // For example, at step 3 this sends opType 0 to end the show, and at step 1 it sends 1 to
        // move on.
        params.put("opType", datingStep >= 3 ? 0 : 1);
        ServiceProvider.getRoomApi().datingOp(RequestBodies.create(params)).observe(this,
                new CommonBaseObserver<>(new ResultCallback<ApiResponse<Boolean>>() {
                    @Override
                    public void onSuccess(ApiResponse<Boolean> result) {
                        // Advances locally without waiting for a push: 0 to 1, 1 to 2, 2 to 3, and
                        // 3 or higher back to 0.
                        showStep(datingStep >= 3 ? 0 : datingStep + 1);
                    }

                    @Override
                    public void onFail(String message) {
                        super.onFail(message);
                        ToastUtil.show(getContext(), message);
                    }
                }));
    }

    @Override
    public void onSeatListUpdated(List<SeatListBean> list) {
        super.onSeatListUpdated(list);
        // Stored even when the views are missing, so later taps and voice-wave updates use the
        // newest list.
        seatList = list;
        if (list == null || seatViews[0] == null) {
            return;
        }
        for (int i = 0; i < seatViews.length; i++) {
            // Seats past the end of the list are bound to null. For example, with 7 entries, seats
            // 7 and 8 get null.
            seatViews[i].bindSeat(i < list.size() ? list.get(i) : null);
        }
        // A new list can change who sits where, so selection marks are refreshed during step 2.
        if (datingStep == 2) {
            for (GrounpBlindMicItemView view : seatViews) {
                view.updateSelectable();
            }
        }
    }

    @Override
    public void onMicUsersUpdated(List<Integer> countDowns) {
        // A countdown is needed for all nine seats. A shorter list is ignored entirely rather than
        // applied in part.
        if (countDowns == null || countDowns.size() < seatViews.length || seatViews[0] == null) {
            return;
        }
        for (int i = 0; i < seatViews.length; i++) {
            seatViews[i].setCountDowntime(countDowns.get(i));
        }
    }

    @Override
    public void onRoomRefresh() {
        super.onRoomRefresh();
        if (seatViews[0] == null) {
            return;
        }
        for (GrounpBlindMicItemView view : seatViews) {
            view.tickCountDown();
        }
    }

    @Override
    public void onDataLoaded(HashMap<String, Integer> usersMap) {
        if (seatList == null || seatViews[0] == null) {
            return;
        }
        for (int i = 0; i < seatList.size() && i < seatViews.length; i++) {
            SeatListBean bean = seatList.get(i);
            // A seat waves only when it has data, its user is a key in usersMap and it is not
            // muted. Every other seat stops waving.
            if (bean != null && usersMap.containsKey(bean.getUserId()) && !bean.isMute()) {
                seatViews[i].startWave();
            } else {
                seatViews[i].stopWave();
            }
        }
    }

    @Override
    public void onSystemMessage(String memberId, String imgUrl) {
        SeatListBean bean = RoomChatManager.getInstance().getSeatByUserId(memberId);
        // The seat index must fall in 0 to 8 to address a view. Other indexes are dropped.
        if (bean != null && bean.getSeatIndex() >= 0 && bean.getSeatIndex() < seatViews.length && seatViews[0] != null) {
            seatViews[bean.getSeatIndex()].showEmoji(imgUrl);
        }
    }

    @Override
    public void onSystemMessageUpdated(String memberId, String url) {
        SeatListBean bean = RoomChatManager.getInstance().getSeatByUserId(memberId);
        if (bean != null && bean.getSeatIndex() >= 0 && bean.getSeatIndex() < seatViews.length && seatViews[0] != null) {
            seatViews[bean.getSeatIndex()].loadAnimation(url);
        }
    }

    @Override
    public void onDatingStep(DatingRoomStepBean datingRoomStepBean) {
        showStep(datingRoomStepBean.getStep());
    }

    @Override
    public void onDatingSelectList(List<DatingSelectListBean> result) {
    }

    @Override
    public void onDatingResultList(List<DatingSucItemBean> result) {
        showMatches(result);
    }

    @Override
    public void onDatingSucceeded(List<GiftItemBean> giftItemBeanList, List<DatingSucItemBean> datingSucItemBeanList) {
        showMatches(datingSucItemBeanList);
    }

    @Override
    public void onDatingFailed(DatingFailBean failBean) {
        ToastUtil.show(getContext(), "本轮没有牵手成功");
    }

    private void showMatches(List<DatingSucItemBean> list) {
        // A null or empty result shows nothing.
        if (list == null || list.isEmpty()) {
            return;
        }
        StringBuilder text = new StringBuilder();
        for (DatingSucItemBean item : list) {
            if (text.length() > 0) {
                text.append('\n');
            }
            // Each match is one line, so two pairs give "A ❤ B", a newline, then "C ❤ D" in a
            // single toast.
            text.append(item.getNickName()).append(" ❤ ").append(item.getToNickName());
        }
        ToastUtil.show(getContext(), text.toString());
    }

    @Override
    public void onDestroyView() {
        // Cleared before the base teardown, so RoomChatManager stops calling into views that are
        // about to go away.
        RoomChatManager.getInstance().clearDatingListener();
        super.onDestroyView();
    }
}
