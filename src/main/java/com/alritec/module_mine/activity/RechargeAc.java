/*
 * Builds the recharge screen from its layout, attaches a destination to each entry button and sets
 * up a three-page record pager under a tab indicator. Two server calls feed the screen. The
 * give-eligibility check runs once, from initViews, and shows or hides the give button. The
 * account-info call runs on every onResume, so the balance is fetched again each time the screen
 * returns to the front, for example after paying, exchanging or cashing out. Both calls are
 * observed with this activity as the lifecycle owner.
 */
package com.alritec.module_mine.activity;

import android.content.Context;
import android.content.Intent;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alritec.module_base.base_ac.BaseAc;
import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.AccountInfoBean;
import com.alritec.module_base.base_api.res_data.UserStatus;
import com.alritec.module_base.base_im.common.ToastUtil;
import com.alritec.module_base.base_util.RouteNavigator;
import com.alritec.module_base.config2.AppConstants;
import com.alritec.room.RoomFragmentAdapter;
import com.alritec.module_base.widget.TyFamilyDataIndicator;
import com.alritec.module_home.activity.CashOutAc;
import com.alritec.module_home.activity.ExchangeAc;
import com.alritec.module_mine.R;
import com.alritec.module_mine.R2;
import com.alritec.module_mine.fragment.RCDetailsChildFragment;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.config.ApiUrls;
import com.alritec.module_network.util.RequestBodies;

import java.util.ArrayList;
import java.util.List;

/**
 * Recharge screen: shows the coin balance, three record tabs, and entry points to pay, give, gift
 * history, exchange, cash-out and a help page.
 */
public class RechargeAc extends BaseAc {

    /**
     * Top-right control that opens the help web page. It is bound as a TextView, so the view with
     * this id in the layout must be a TextView for binding to succeed.
     */
    @BindView(R2.id.ivRight)
    TextView ivRight;

    /**
     * Its visibility comes from the server eligibility answer, which overrides whatever the layout
     * sets.
     */
    @BindView(R2.id.tvGive)
    TextView tvGive;

    /**
     * Shows the coin count, which is rewritten from the account info on each resume.
     */
    @BindView(R2.id.tvCoin)
    TextView tvCoin;

    @BindView(R2.id.tabLayout)
    TyFamilyDataIndicator tabLayout;

    @BindView(R2.id.viewPager)
    ViewPager viewPager;

    /**
     * Pay entry. It is hidden when ApiUrls.devEnabled is true.
     */
    @BindView(R2.id.tvPay)
    TextView tvPay;

    @BindView(R2.id.tvGiftList)
    TextView tvGiftList;

    @BindView(R2.id.tvExchange)
    TextView tvExchange;

    @BindView(R2.id.tvCashOut)
    TextView tvCashOut;

    /**
     * The record pages, in tab order. The list is filled once in initViews and handed to the
     * adapter, so each index must match the tab title at the same position.
     */
    private List<Fragment> fragments = new ArrayList<>();


    /**
     * Starts the screen with no extras; everything it shows is loaded from the server after it
     * opens.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RechargeAc.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_ac_recharge;
    }

    @Override
    public void initViews() {
        super.initViews();

        // devEnabled true gives GONE and false gives VISIBLE, so the pay entry appears only
        // outside dev mode.
        tvPay.setVisibility(ApiUrls.devEnabled ? View.GONE : View.VISIBLE);

        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "coinpack" is the pay target passed to RouteNavigator.
                RouteNavigator.navigateToPay("coinpack");
            }
        });
        ivRight.setOnClickListener(RechargeAc::openRechargeHelp);
        tvGive.setOnClickListener(this::onGiveClick);
        tvGiftList.setOnClickListener(v -> RouteNavigator.navigateToGiftList());
        tvExchange.setOnClickListener(v -> ExchangeAc.start(this));
        tvCashOut.setOnClickListener(v -> CashOutAc.start(this));

        // The string argument picks each page's record type by position: "0" sits under 全部 (all),
        // "1" under 支出 (spending) and "2" under 收入 (income).
        fragments.add(RCDetailsChildFragment.newInstance("0"));
        fragments.add(RCDetailsChildFragment.newInstance("1"));
        fragments.add(RCDetailsChildFragment.newInstance("2"));

        RoomFragmentAdapter adapter = new RoomFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // Titles pair with pager pages by index, so this array and the fragments list must keep
        // the same length and order.
        tabLayout.setupWithTitles(viewPager, new String[]{"全部", "支出", "收入"});
        // With three pages, a limit equal to the list size keeps every page alive, so switching
        // tabs destroys none of them.
        viewPager.setOffscreenPageLimit(fragments.size());

        // Eligibility is asked once per creation. The balance is not loaded here because onResume,
        // which follows creation, fetches it.
        loadGiveEligibility();

    }

    /**
     * Static because it uses no activity state; its View parameter lets it serve as a
     * click-listener method reference.
     */
    private static void openRechargeHelp(View view) {
        RouteNavigator.openWeb(AppConstants.HELP_URL);
    }


    private void onGiveClick(View view) {
        openGiveActivity();
    }


    private void openGiveActivity() {
        GiveActivity.launch(this);
    }

    /**
     * Shows the loading dialog before the request and hides it in onFinish. The empty map becomes
     * an empty request body.
     */
    private void loadUserStatus() {
        showLoadingDialog();
        ArrayMap<String, Object> map = new ArrayMap<>();
        ServiceProvider.getConfigApi()
                .getUserStatus(RequestBodies.create(map))
                .observe(this, new CommonBaseObserver<>(new ResultCallback() {

                    @Override
                    public void onSuccess(Object o) {
                        handleUserStatus((ApiResponse<UserStatus>) o);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hideLoadingDialog();
                    }

                    public void handleUserStatus(ApiResponse<UserStatus> apiResponse) {

                    }
                }));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in initViews loads the balance on first display and again
        // every time the user comes back.
        loadCoinBalance();
    }

    private void loadGiveEligibility() {
        ServiceProvider.getConfigApi()
                .verifyTransfer()
                .observe(this, new CommonBaseObserver<>(new ResultCallback() {

                    @Override
                    public void onSuccess(Object o) {
                        handleGiveEligibility((ApiResponse<Boolean>) o);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    // Returning false opts out through showErrorMsg; onFail then toasts the error
                    // text itself.
                    @Override
                    public boolean showErrorMsg() {
                        return false;
                    }

                    @Override
                    public void onFail(String error) {
                        super.onFail(error);
                        ToastUtil.show(RechargeAc.this, error);
                    }

                    public void handleGiveEligibility(ApiResponse<Boolean> apiResponse) {
                        // The Boolean payload is unboxed. True makes the give button visible and
                        // false removes it from the layout.
                        boolean eligible = apiResponse.getData();
                        if (eligible) {
                            tvGive.setVisibility(View.VISIBLE);
                        } else {
                            tvGive.setVisibility(View.GONE);
                        }
                    }
                }));
    }

    private void loadCoinBalance() {
        ServiceProvider.getConfigApi()
                .getAccountInfo(RequestBodies.create(new ArrayMap<>()))
                .observe(this, new CommonBaseObserver<>(new ResultCallback() {

                    @Override
                    public void onSuccess(Object o) {
                        handleCoinBalance((ApiResponse<AccountInfoBean>) o);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    public void handleCoinBalance(ApiResponse<AccountInfoBean> apiResponse) {
                        AccountInfoBean data = apiResponse.getData();
                        // The coin value is converted with String.valueOf, so 120 is displayed as
                        // "120".
                        tvCoin.setText(String.valueOf(data.getCoin()));
                    }
                }));
    }
}
