/*
 * Shows a room's two ranking lists as pages of a ViewPager with a tab indicator, and lets the user
 * switch both lists between day, week and month. initView reads the room id, builds the two
 * RankListFragment pages, wires the indicator, adapter and click handlers. A tap on the option
 * text builds a fresh popup whose highlighted entry is read from the contribution page's current
 * date type. Picking an entry dismisses the popup, relabels the option text and pushes the same
 * date type into both pages, so they stay in step. A help icon opens a rule dialog that only its
 * button can close.
 */
package com.alritec.room.ui.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ColorUtils;
import com.alritec.module_base.base_dialog.CommonDialog;
import com.alritec.module_base.base_fg.BaseFg;
import com.alritec.module_base.base_util.DensityUtil;
import com.alritec.module_base.bus.RoomChatManager;
import com.alritec.room.RoomFragmentAdapter;
import com.alritec.module_base.widget.TyRoomRankIndicator;
import com.alritec.module_home.rank.RankListFragment;
import com.alritec.room.R;

import java.util.ArrayList;
import java.util.List;

public class RoomRankFg extends BaseFg {
    TyRoomRankIndicator tabIndicator;
    TextView optionText;
    ViewPager viewPager;

    private RoomFragmentAdapter pagerAdapter;

    private String roomId;


    private RankListFragment contributionFragment;
    private RankListFragment charmFragment;

    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Passed as the second argument to both RankListFragment.newInstance calls; nothing in this
     * class changes it from 0.
     */
    private int selectedTab = 0;

    /**
     * These three values must match the arguments that selectDay, selectWeek and selectMonth pass
     * to setDateType, because createRankPopup compares getDateType against them to choose the
     * highlighted entry.
     */
    private static final int DAY_TYPE = 0;
    private static final int WEEK_TYPE = 1;
    private static final int MONTH_TYPE = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_room_rank_fg;
    }

    @Override
    protected void initView() {
        super.initView();
        // The room id is read once, before the pages are built, and the same value goes into both
        // pages.
        roomId = RoomChatManager.getInstance().getRoomId2();

        tabIndicator = rootView.findViewById(R.id.tabLayout);
        optionText = rootView.findViewById(R.id.option);
        viewPager = rootView.findViewById(R.id.viewPager);

        // The two pages differ only in the first argument, 0 for the contribution page and 1 for
        // the charm page; their order in fragments sets their page index, 0 and 1, matching the
        // order of the titles array below.
        contributionFragment = RankListFragment.newInstance(0, selectedTab, null, "", 1, roomId);
        charmFragment = RankListFragment.newInstance(1, selectedTab, null, "", 1, roomId);

        fragments.add(contributionFragment);
        fragments.add(charmFragment);


        String[] titles = new String[]{"贡献榜", "魅力榜"};

        // The titles array must have one entry per page; it is built in the same order as the
        // fragments list.
        tabIndicator.setupWithIndicatorLine(viewPager, titles, "#8FFFFFFF", "#FFFFFF", 18.0F, true);

        // With a limit equal to the page count, 2 here, the page that is not shown is kept alive,
        // so both pages remain held by the adapter when their date type is set.
        viewPager.setOffscreenPageLimit(fragments.size());
        pagerAdapter = new RoomFragmentAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);

        optionText.setOnClickListener(this::showRankPopup);

        rootView.findViewById(R.id.ivQes).setOnClickListener(this::showRuleDialog);
    }

    /**
     * A new popup is built on every tap, so its highlighted entry always reflects the date type at
     * that moment.
     */
    private void showRankPopup(View currentView) {
        PopupWindow rankSelectedPop = createRankPopup();
        rankSelectedPop.showAsDropDown(currentView);
    }

    private void showRuleDialog(View currentView) {
        CommonDialog dialog = new CommonDialog(context);
        dialog.setTitle("榜单规则说明");
        dialog.setContent("房间内排榜规则：\n" +
                "贡献榜：按照用户在房间内送出礼物的星币高低进行排名。\n" +
                "魅力榜：按照主播在房间内收到礼物的星币高低进行排名。\n\n" +
                "数据更新时间：\n" +
                "日榜数据每日00:00:00更新；周榜数据每周一00:00:00更新；月榜数据每月1号00:00:00更新；更新后，之前榜单数据清零，开始新一轮统计。");
        // The dialog cannot be cancelled with back or an outside tap; the right button is the only
        // way to close it.
        dialog.setCancelable(false);
        dialog.setRightButton("我知道了", v -> dismissRuleDialog(dialog, v));
        dialog.show();
    }

    private static void dismissRuleDialog(CommonDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * If getDateType returns a value other than 0, 1 or 2, no case matches and the popup opens
     * with no entry highlighted.
     */
    protected PopupWindow createRankPopup() {
        PopupWindow rankSelectedPop;
        rankSelectedPop = new PopupWindow(context);
        // A background drawable is set so that outside touches can dismiss the popup together with
        // setOutsideTouchable below.
        rankSelectedPop.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        rankSelectedPop.setWidth(DensityUtil.dp2px(48.0F));
        rankSelectedPop.setHeight(DensityUtil.dp2px(72.0F));
        View view = LayoutInflater.from(context).inflate(R.layout.layout_rank_select, null, false);
        view.findViewById(R.id.tvDay).setOnClickListener(v -> selectDay(rankSelectedPop,v));
        view.findViewById(R.id.tvWeek).setOnClickListener(v -> selectWeek(rankSelectedPop,v));
        view.findViewById(R.id.tvMonth).setOnClickListener(v -> selectMonth(rankSelectedPop,v));

        // Only the contribution page is read; this is enough because every select method sets the
        // same value on both pages.
        int item = contributionFragment.getDateType();
        switch (item) {
            case DAY_TYPE:
                ((TextView) view.findViewById(R.id.tvDay)).setTextColor(ColorUtils.getColor(R.color.darkyellow_3));
                view.findViewById(R.id.ivDaySe).setVisibility(View.VISIBLE);
                break;
            case WEEK_TYPE:
                ((TextView) view.findViewById(R.id.tvWeek)).setTextColor(ColorUtils.getColor(R.color.darkyellow_3));
                view.findViewById(R.id.ivWeekSe).setVisibility(View.VISIBLE);
                break;
            case MONTH_TYPE:
                ((TextView) view.findViewById(R.id.tvMonth)).setTextColor(ColorUtils.getColor(R.color.darkyellow_3));
                view.findViewById(R.id.ivMonthSe).setVisibility(View.VISIBLE);
                break;
        }
        rankSelectedPop.setContentView(view);
        rankSelectedPop.setTouchable(true);
        rankSelectedPop.setFocusable(true);
        rankSelectedPop.setOutsideTouchable(true);
        return rankSelectedPop;
    }

    /**
     * Dismisses first, then relabels and updates both pages with 0, the day value tested by
     * DAY_TYPE in createRankPopup.
     */
    private void selectDay(PopupWindow rankSelectedPop, View view) {
        rankSelectedPop.dismiss();
        optionText.setText("日榜");
        contributionFragment.setDateType(0);
        charmFragment.setDateType(0);
    }
    private void selectWeek(PopupWindow rankSelectedPop, View view) {
        rankSelectedPop.dismiss();
        optionText.setText("周榜");
        contributionFragment.setDateType(1);
        charmFragment.setDateType(1);
    }
    private void selectMonth(PopupWindow rankSelectedPop, View view) {
        rankSelectedPop.dismiss();
        optionText.setText("月榜");
        contributionFragment.setDateType(2);
        charmFragment.setDateType(2);
    }
}
