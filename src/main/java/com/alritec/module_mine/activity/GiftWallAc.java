/*
 * Shows a user's gift wall: a header with the user's name and avatar, a two-tab pager of GiftCaFg
 * pages, and a summary line of highlighted versus total counts. initViews reads the user id from
 * the launch Intent before anything else, because the pages, the user-info request and the summary
 * request all use it. Switching pages requests the summary again, with the page index as its type.
 * The two toggle labels do not touch the pages directly; they post a boolean on a shared
 * LiveDataBus key for any observer of that key.
 */
package com.alritec.module_mine.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alritec.module_base.base_ac.BaseAc;
import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.GiftWallDescBean;
import com.alritec.module_base.base_api.res_data.UserInfo;
import com.alritec.module_base.base_util.DensityUtil;
import com.alritec.module_base.base_util.GlideUtil;
import com.alritec.module_base.bus.LiveDataBus;
import com.alritec.module_base.tabs.TabIndicatorAdapter;
import com.alritec.room.RoomFragmentAdapter;
import com.alritec.module_mine.R;
import com.alritec.module_mine.R2;
import com.alritec.module_mine.fragment.GiftCaFg;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.util.RequestBodies;

import java.util.ArrayList;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

//礼物墙
public class GiftWallAc extends BaseAc {


    @BindView(R2.id.tabLayout)
    MagicIndicator tabLayout;
    @BindView(R2.id.viewPager)
    ViewPager viewPager;
    @BindView(R2.id.tvName)
    TextView tvName;
    @BindView(R2.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R2.id.tvUnHeilight)
    TextView tvUnHeilight;
    @BindView(R2.id.tvHeilight)
    TextView tvHeilight;

    @BindView(R2.id.tvGiftNum)
    TextView mTvGiftNum;

    /**
     * Empty until initViews replaces it with the Intent extra, which is null if the launcher put
     * none; every request in this class sends this value.
     */
    private String userId = "";

    /**
     * Launch entry point; the extra key "userId" must match the key read in initViews.
     */
    public static void start(Context context, String userId) {
        Intent intent = new Intent(context, GiftWallAc.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_gift_wall;
    }

    @Override
    public void initViews() {
        super.initViews();
        userId = getIntent().getStringExtra("userId");

        // List order fixes tab order: position 0 is the "收到" tab and position 1 the "送出" tab, and
        // each page is built with its own position as the index, plus the same user id.
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(GiftCaFg.newInstance(0, userId));
        fragmentList.add(GiftCaFg.newInstance(1, userId));

        viewPager.setAdapter(new RoomFragmentAdapter(getSupportFragmentManager(), fragmentList));
        CommonNavigator commonNavigator = new CommonNavigator(getBaseContext());
        TabIndicatorAdapter adapter = new TabIndicatorAdapter(getBaseContext(), new String[]{"收到", "送出"}) {
            @Override
            protected void onTabClicked(int index) {
                viewPager.setCurrentItem(index);
            }
        };
        adapter.setTextColors(new int[]{R.color.darkgrey_10, R.color.c_F7D18D});
        adapter.setIndicatorColors(new Integer[]{ContextCompat.getColor(getBaseContext(), R.color.c_F7D18D)});
        adapter.setIndicatorStyle(12, 2, 2);
        adapter.setTextSizes(new int[]{16, 16});
        commonNavigator.setAdapter(adapter);
        tabLayout.setNavigator(commonNavigator);
        ViewPagerHelper.bind(tabLayout, viewPager);
        // With two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // recreate a page.
        viewPager.setOffscreenPageLimit(fragmentList.size());

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            // ViewPager does not call onPageSelected for the page shown at start, which is why
            // initViews also calls loadGiftDesc(0) itself; each later tab click or swipe requests
            // the summary for the page index.
            @Override
            public void onPageSelected(int i) {
                loadGiftDesc(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // tvHeilight starts selected, and each click handler below selects its own label and
        // clears the other, so only one of the pair is selected at a time.
        tvUnHeilight.setSelected(false);
        tvHeilight.setSelected(true);
        tvUnHeilight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvUnHeilight.setSelected(true);
                tvHeilight.setSelected(false);
                // postValue hands the flag to the main thread asynchronously; false goes with
                // tvUnHeilight and true with tvHeilight, and observers of this key must read it
                // with that mapping.
                LiveDataBus.getInstance().with("LiveDataBus_REFRESH_GiftWall").postValue(false);
            }
        });
        tvHeilight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvUnHeilight.setSelected(false);
                tvHeilight.setSelected(true);
                LiveDataBus.getInstance().with("LiveDataBus_REFRESH_GiftWall").postValue(true);

            }
        });
        loadUserInfo();
        loadGiftDesc(0);
    }

    /**
     * Requests the profile of userId and fills tvName and ivAvatar from the response data.
     */
    private void loadUserInfo() {
        Map<String, Object> map = new ArrayMap<>();
        map.put("targetUserId", userId);

        ServiceProvider.getConfigApi().getUserInfo(RequestBodies.create(map))
                .observe(this, new CommonBaseObserver<>(new ResultCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        // The raw cast passes the untyped result to showUserInfo, which reads its
                        // data as UserInfo and expects getData() to be non-null.
                        showUserInfo((ApiResponse) o);
                    }

                    public void showUserInfo(ApiResponse<UserInfo> response) {
                        tvName.setText(response.getData().getNickname());
                        // The avatar goes through GlideUtil with 96 dp converted to pixels as the
                        // transformation size.
                        GlideUtil.getInstance().loadTransformed(ivAvatar, response.getData()
                                .getAvatar(), DensityUtil.dp2px(96f));
                    }


                    @Override
                    public void onFinish() {
                        super.onFinish();

                    }
                }));
    }

    /**
     * Requests the highlighted and total counts for one type, which is the page index (0 or 1),
     * and writes them into mTvGiftNum. Requests for different types are independent, so whichever
     * response arrives last sets the text.
     */
    private void loadGiftDesc(int type) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("userId", userId);
        map.put("type", type);

        ServiceProvider.getConfigApi().getWallGiftDesc(RequestBodies.create(map))
                .observe(this, new CommonBaseObserver<>(new ResultCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        showGiftDesc((ApiResponse) o);
                    }

                    public void showGiftDesc(ApiResponse<GiftWallDescBean> response) {
                        // Both counts are turned into strings and placed by the
                        // gift_wall_num_format resource, so the span positions below depend on
                        // where that format puts them.
                        String s = getString(R.string.gift_wall_num_format, response.getData().getHighLightCnt() + "", response.getData().getTotalCnt() + "");

                        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(s);

                        ForegroundColorSpan whiteSpan = new ForegroundColorSpan(ContextCompat.getColor(getBaseContext(),R.color.c_FFBD9E));
                        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(16, true);

                        // Colours everything before the last '/' in the formatted text, so the
                        // format must contain a '/'.
                        stringBuilder.setSpan(whiteSpan, 0, s.lastIndexOf("/"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // Enlarges the first occurrence of the highlight count to 16 dip. For
                        // example, with a highlight count of 12 the span starts at indexOf("12")
                        // and is 2 characters long; if the same digits appeared earlier in the
                        // text, that earlier occurrence would be the one enlarged.
                        stringBuilder.setSpan(sizeSpan, s.indexOf(String.valueOf(response.getData().getHighLightCnt())),
                                s.indexOf(String.valueOf(response.getData().getHighLightCnt())) + String.valueOf(response.getData().getHighLightCnt()).length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mTvGiftNum.setText(stringBuilder);


                    }


                    @Override
                    public void onFinish() {
                        super.onFinish();

                    }
                }));

    }

}
