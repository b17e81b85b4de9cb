/*
 * Shows a nine-seat PK room with one PkMicItemView per seat; seatList holds the latest seat data
 * for click forwarding and limits which positions updateMic may redraw. The PK bar is driven by
 * curStatus, curTime and pkResult, which setters change and showTime and showResult render. Two
 * methods are meant to be called every second: resetMics ticks every seat's countdown, and
 * clearCountDown lowers the PK time while the status is 2. curStatus changes only through
 * setCurStatus.
 */
package com.alritec.room.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alritec.module_base.base_api.res_data.SeatListBean;
import com.alritec.room.R;
import com.alritec.room.listener.SeatClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * PK 房麦序：0 号房主麦在上，1-4 号红队、5-8 号蓝队分两列，中间是 PK 条（双方值、剩余时间、结果）。
 * PK 阶段：0 未开启，1 已开启待开始，2 进行中，3 已结束；结果：1 红队胜，2 蓝队胜，其余平局。
 */
public class PkMicView extends LinearLayout {

    /**
     * The seat views, the id table and the countdown list are all sized by this count.
     */
    private static final int SEAT_COUNT = 9;

    private final PkMicItemView[] seatViews = new PkMicItemView[SEAT_COUNT];
    /**
     * It may be shorter than SEAT_COUNT, and positions past its end ignore both clicks and
     * updates.
     */
    private final List<SeatListBean> seatList = new ArrayList<>();
    private SeatClickListener micClickListener;

    private View pkBar;
    private TextView redValueText;
    private TextView blueValueText;
    private View redWeight;
    private View blueWeight;
    private TextView timeText;
    private TextView resultText;

    /**
     * These hold the PK phase, the seconds left and the result, and each setter re-renders only
     * the text that depends on its field.
     */
    private int curStatus;
    private int curTime;
    private int pkResult;

    public PkMicView(Context context) {
        super(context);
        initViews(context);
    }

    public PkMicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public PkMicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        setOrientation(VERTICAL);
        // With attachToRoot true, the layout's children are added under this view, and root is
        // this view itself.
        View root = LayoutInflater.from(context).inflate(R.layout.room_layout_pk_mic_view, this, true);
        int[] ids = {R.id.mic_1_layout, R.id.mic_2_layout, R.id.mic_3_layout, R.id.mic_4_layout, R.id.mic_5_layout,
                R.id.mic_6_layout, R.id.mic_7_layout, R.id.mic_8_layout, R.id.mic_9_layout};
        for (int i = 0; i < SEAT_COUNT; i++) {
            seatViews[i] = root.findViewById(ids[i]);
            // A copy is taken per seat so each click listener keeps its own position.
            final int index = i;
            // 和 TyMicView 一样：有这个位置的数据才转发点击
            seatViews[i].setOnClickListener(v -> {
                if (micClickListener != null && seatList.size() > index) {
                    micClickListener.onSeatClick(v, seatList.get(index), index);
                }
            });
        }
        // Seat 0 is set up as host, and seats 1 to 8 as common seats with their own index.
        seatViews[0].setMicRoleHost(0);
        for (int i = 1; i < SEAT_COUNT; i++) {
            seatViews[i].setMicRoleCommon(i);
        }
        pkBar = root.findViewById(R.id.llPkBar);
        redValueText = root.findViewById(R.id.tvPkRedValue);
        blueValueText = root.findViewById(R.id.tvPkBlueValue);
        redWeight = root.findViewById(R.id.vPkRed);
        blueWeight = root.findViewById(R.id.vPkBlue);
        timeText = root.findViewById(R.id.tvPkTime);
        resultText = root.findViewById(R.id.tvPkResult);
        // Status 0 hides the PK bar and clears the time and result until a setter changes the
        // status.
        setCurStatus(0);
    }

    public void setMicClickListener(SeatClickListener listener) {
        this.micClickListener = listener;
    }

    public List<SeatListBean> getData() {
        return seatList;
    }

    /**
     * The list is copied into seatList before drawing, because updateMic accepts only indexes
     * already inside seatList. Entries past nine are kept but not drawn.
     */
    public void setData(List<SeatListBean> list) {
        seatList.clear();
        seatList.addAll(list);
        for (int i = 0; i < seatList.size() && i < SEAT_COUNT; i++) {
            updateMic(i, seatList.get(i));
        }
    }

    /**
     * Only positions already in getData() are redrawn; the speaking wave follows isMicSpeaking.
     */
    public void updateMic(int index, SeatListBean seat) {
        // For example, with three entries in seatList, updateMic(5, seat) is ignored even though
        // seat view 5 exists.
        if (seat == null || index < 0 || index >= SEAT_COUNT || index >= seatList.size()) {
            return;
        }
        seatList.set(index, seat);
        seatViews[index].updateSeat(seat);
        // A muted seat never shows the wave, even when it is reported as speaking.
        if (seat.isMicSpeaking() && !seat.isMute()) {
            seatViews[index].startWave();
        } else {
            seatViews[index].stopWave();
        }
    }

    public void setMicAvatar(int index, String url) {
        // Out-of-range indexes are ignored, and unlike updateMic this does not check seatList.
        if (index >= 0 && index < SEAT_COUNT) {
            seatViews[index].showEmoji(url);
        }
    }

    public void setMicName(int index, String url) {
        if (index >= 0 && index < SEAT_COUNT) {
            seatViews[index].showAnimIcon(url);
        }
    }

    /**
     * 麦上倒计时（秒），少于九个值时整体忽略，同 TyMicView。
     */
    public void setCoutDown(List<Integer> datas) {
        // With only eight values nothing changes, not even the first eight seats.
        if (datas == null || datas.size() < SEAT_COUNT) {
            return;
        }
        for (int i = 0; i < SEAT_COUNT; i++) {
            seatViews[i].setCountDowntime(datas.get(i));
        }
    }

    /** 每秒一次：走麦上倒计时 */
    public void resetMics() {
        for (PkMicItemView seatView : seatViews) {
            seatView.tickCountDown();
        }
    }

    /**
     * 每秒一次：PK 进行中时剩余时间减一秒，到 0 时清掉时间显示（结束由服务端的 PK 消息带来）。
     */
    public void clearCountDown() {
        if (curStatus != 2) {
            return;
        }
        // The time stops at 0 rather than going negative, and showTime then clears the text.
        if (curTime > 0) {
            curTime--;
        }
        showTime();
    }

    public void setCurStatus(int status) {
        this.curStatus = status;
        // Every non-zero status shows the bar.
        pkBar.setVisibility(status == 0 ? GONE : VISIBLE);
        showTime();
        showResult();
    }

    public void setCurTime(int remainSec) {
        // Negative input is clamped to 0, which showTime treats the same as no time left.
        this.curTime = Math.max(0, remainSec);
        showTime();
    }

    public void setPkResult(int result) {
        this.pkResult = result;
        showResult();
    }

    /**
     * 红队值在前、蓝队值在后；条的长短按两边的值分（都为 0 时各占一半）。
     */
    public void setPkValues(List<Integer> values) {
        int red = values != null && values.size() > 0 && values.get(0) != null ? values.get(0) : 0;
        int blue = values != null && values.size() > 1 && values.get(1) != null ? values.get(1) : 0;
        redValueText.setText(String.valueOf(red));
        blueValueText.setText(String.valueOf(blue));
        // For example, red 30 and blue 10 give weights 30 and 10, so red takes three quarters of
        // the weighted space. Red 0 and blue 0 give weights 1 and 1.
        float redPart = red + blue == 0 ? 1f : red;
        float bluePart = red + blue == 0 ? 1f : blue;
        ((LayoutParams) redWeight.getLayoutParams()).weight = redPart;
        ((LayoutParams) blueWeight.getLayoutParams()).weight = bluePart;
        // Changing the weight field alone does not re-measure the views, so requestLayout is
        // called.
        redWeight.requestLayout();
        blueWeight.requestLayout();
    }

    /** PK 开启时 PK 条弹一下 */
    public void startPkAnimation() {
        pkBar.setVisibility(VISIBLE);
        // The bar starts at 60% size and fully transparent and grows to full size over 400 ms. The
        // status is not changed here.
        pkBar.setScaleX(0.6f);
        pkBar.setScaleY(0.6f);
        pkBar.setAlpha(0f);
        pkBar.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(400).start();
    }

    private void showTime() {
        if (curStatus == 2 && curTime > 0) {
            // For example, 125 seconds shows 02:05, and beyond 99 minutes the minutes field simply
            // gets wider.
            timeText.setText(String.format("%02d:%02d", curTime / 60, curTime % 60));
        } else if (curStatus == 1) {
            timeText.setText("等待开始");
        } else {
            timeText.setText("");
        }
    }

    private void showResult() {
        // Outside status 3 the result is hidden, whatever pkResult holds.
        if (curStatus != 3) {
            resultText.setVisibility(GONE);
            return;
        }
        resultText.setVisibility(VISIBLE);
        resultText.setText(pkResult == 1 ? "红队胜利" : pkResult == 2 ? "蓝队胜利" : "平局");
    }
}
