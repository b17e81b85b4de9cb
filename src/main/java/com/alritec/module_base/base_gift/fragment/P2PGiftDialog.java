/*
 * Bottom dialog for sending one gift to the user id given to the constructor. bindView wires the
 * views, maps the two tabs to categories 0 and 3, fetches the coin balance, follows the
 * "USER_COIN" bus, and only sets the pager adapter once GiftManager's gift list request succeeds.
 * The tab choice writes selectedCategory and the number popup writes selectedCount; sendGift reads
 * both. After a successful send from category 3, it deducts the count through the fragment passed
 * to setGiftFragment.
 */
package com.alritec.module_base.base_gift.fragment;

import android.util.ArrayMap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.alritec.module_base.R;
import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.AccountInfoBean;
import com.alritec.module_base.base_api.res_data.gift.GiftItemBean;
import com.alritec.module_base.base_api.res_data.gift.GiftNumSelectBean;
import com.alritec.module_base.base_api.res_data.gift.SendGiftBean;
import com.alritec.module_base.base_dialog.BaseBottomDialog;
import com.alritec.module_base.base_gift.GiftManager;
import com.alritec.module_base.base_gift.NumSelectListener;
import com.alritec.module_base.base_gift.adapter.GiftViewPagerAdapter;
import com.alritec.module_base.base_gift.widget.GiftNumPopupWindow;
import com.alritec.module_base.base_im.common.ToastUtil;
import com.alritec.module_base.base_util.DialogHelper;
import com.alritec.module_base.base_util.RouteNavigator;
import com.alritec.module_base.bus.LiveDataBus;
import com.alritec.module_base.widget.TyGiftTypeIndicator;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.util.Logger;
import com.alritec.module_network.util.RequestBodies;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class P2PGiftDialog extends BaseBottomDialog implements View.OnClickListener {

    /**
     * Passed to GiftViewPagerAdapter once the gift list loads, and one of the categories whose
     * number options include "全部".
     */
    private static final int GIFT_CATEGORY_EXPRESS = 2;

    /**
     * Marker count that is sent as is when the "全部" option is chosen.
     */
    private static final int ALL_COUNT = -1;

    private ViewPager viewPager;
    private TextView payView;

    private TextView moneyView;

    /**
     * Null unless setGiftFragment was called; while null, a send from category 3 updates the
     * balance but deducts nothing.
     */
    private BaseGiftChildFragment giftFragment;
    private TextView sendView;

    /**
     * 当前礼物类型
     */
    private int selectedCategory;
    private TextView numberView;
    private TyGiftTypeIndicator typeIndicator;

    private List<GiftNumSelectBean> numberOptions = new ArrayList<>();
    private LinearLayout contentLayout;

    /**
     * Either a value parsed from a number option or ALL_COUNT; it starts at 1.
     */
    private int selectedCount = 1;

    private String toUserId = "";

    public P2PGiftDialog(String userId) {
        toUserId = userId;
    }


    @Override
    public int getLayoutRes() {
        return R.layout.gift_dialog_p2p;
    }

    /**
     * 选择礼物类型
     *
     */
    private void selectCategory(int category) {
        // Categories 1, 2 and 3 offer "全部" in the number options, and category 0 does not. Any
        // other value keeps the current options.
        selectedCategory = category;
        moneyView.setSelected(false);

        switch (category) {
            case 1:
                fillNumberOptions(true);
                break;

            case GIFT_CATEGORY_EXPRESS:
                fillNumberOptions(true);
                break;

            case 0:
                fillNumberOptions(false);
                // Category 0 has no "全部" option, so a leftover ALL_COUNT is reset to 1 both in the
                // field and on screen.
                if (selectedCount == ALL_COUNT) {
                    selectedCount = 1;
                    numberView.setText("1");
                }
                break;

            case 3:
                fillNumberOptions(true);
                break;

            default:
                break;
        }
    }

    /**
     * 填充礼物数量选择
     */
    private void fillNumberOptions(boolean whole) {
        // Cleared first so that switching tabs replaces the options instead of adding to them.
        numberOptions.clear();
        // nums and titles are paired by index and must stay the same length, since titles.get(i)
        // is read for each num. This gives 8 options with "全部" first, or 7 without it.
        List<String> nums = Arrays.asList("1314", "520", "188", "99",
                "66", "10", "1");
        List<String> titles = Arrays.asList("一生一世", "我爱你", "要抱抱",
                "长长久久", "一切顺利", "十全十美",
                "一心一意");

        if(whole) {
            GiftNumSelectBean allSelect = new GiftNumSelectBean();
            // This label must match the string onNumSelected checks for, or choosing it would
            // reach Integer.parseInt and fail.
            allSelect.setNum("全部");
            allSelect.setDes("");
            numberOptions.add(allSelect);
        }

        for (int i = 0; i < nums.size(); i++) {
            GiftNumSelectBean bean = new GiftNumSelectBean();
            bean.setNum(nums.get(i));
            bean.setDes(titles.get(i));
            numberOptions.add(bean);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvNumber) {
            GiftNumPopupWindow numPopup = new GiftNumPopupWindow(getContext(),
                    numberOptions,
                    new NumSelectListener() {
                        @Override
                        public void onNumSelected(String num) {
                            numberView.setText(num);
                            // Every option except "全部" is a string of digits, so parseInt
                            // succeeds; for example, choosing "520" sets selectedCount to 520.
                            if (num.equals("全部")) {
                                selectedCount = ALL_COUNT;
                            } else {
                                selectedCount = (Integer.parseInt(num));
                            }
                        }
                    });
            numPopup.showAt(numberView);
            numPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    numberView.setSelected(false);
                }
            });
            // The number view stays marked selected while the popup is open, and the dismiss
            // listener clears the mark.
            numberView.setSelected(true);
        }

        if (id == R.id.tvSend) {
            sendGift();
        }

        if (id == R.id.tvPay) {
            RouteNavigator.navigateToPay("chat_gift");
        }
    }

    @Override
    public void bindView(final View v) {
        viewPager = v.findViewById(R.id.vp_fragment);
        moneyView = v.findViewById(R.id.tvMoney);
        typeIndicator = v.findViewById(R.id.gift_type);
        sendView = v.findViewById(R.id.tvSend);
        contentLayout = v.findViewById(R.id.ll_content);
        numberView = v.findViewById(R.id.tvNumber);
        payView = v.findViewById(R.id.tvPay);
        payView.setOnClickListener(this);
        numberView.setOnClickListener(this);
        moneyView.setOnClickListener(this);

        // With a limit of 2, both tabs' pages stay alive when the user switches between them.
        viewPager.setOffscreenPageLimit(2);
        typeIndicator.setupWithTitles(viewPager, new String[]{"普通", "背包"});

        // Called directly because the page-change listener added below is not called for the page
        // shown at start.
        selectCategory(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 maps to category 0 and page 1 to category 3; other positions are ignored.
                if (position == 0) {
                    selectCategory(0);
                }
                if (position == 1) {
                    selectCategory(3);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        sendView.setOnClickListener(this);

        refreshBalance();
        // Follows coin updates for as long as the dialog's lifecycle lasts, writing the value to
        // the money view and to GiftManager as a string.
        LiveDataBus.getInstance().with("USER_COIN", Integer.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                updateCoin((Integer) o);
            }

            public void updateCoin(Integer event) {
                Logger.log("C.USER_COIN observe " + event);
                moneyView.setText("" + event);
                GiftManager.getInstance().setCoin("" + event);
            }
        });
        // Runs last, after all views are bound, because its success callback uses viewPager.
        loadGiftData();
    }

    public void setGiftFragment(final BaseGiftChildFragment fragment) {
        this.giftFragment = fragment;
    }

    private void loadGiftData() {
        // The pager adapter is created only after the gift list request succeeds; on failure, the
        // message is shown as a toast and the pager stays empty.
        GiftManager.getInstance().requestGiftList(this, new GiftManager.GiftManagerCallback() {
            @Override
            public void onSuccess() {
                viewPager.setAdapter(new GiftViewPagerAdapter(getChildFragmentManager(), GIFT_CATEGORY_EXPRESS));
            }

            @Override
            public void onError(String msg) {
                ToastUtil.show(getContext(), msg);
            }
        }, 1);
    }

    private void sendGift() {
        // Category and count are copied into finals so the response callback uses the values from
        // when the gift was sent, even if the user changes them before it arrives.
        final int category = selectedCategory;
        final int count = selectedCount;

        // gift.getId() is read without a null check, so a gift must already be selected in
        // GiftManager for this category.
        final GiftItemBean gift = GiftManager.getInstance().getSelectedGift(selectedCategory);

        Map<String, Object> param = new ArrayMap<>();
        param.put("category", category);
        param.put("count", count);
        param.put("scene", "1");
        param.put("giftId", gift.getId());
        param.put("toUserId", toUserId);
        // Observed with the view lifecycle owner, so the callbacks stop once the dialog's view is
        // destroyed.
        ServiceProvider.getDatingApi().sendGift(RequestBodies.create(param))
                .observe(getViewLifecycleOwner(), new CommonBaseObserver<>(new ResultCallback<ApiResponse<SendGiftBean>>() {
                    @Override
                    public void onSuccess(ApiResponse<SendGiftBean> body) {
                        Logger.log("sendGift  onSuccess");
                        moneyView.setText(String.valueOf(body.getData().getRemainderCoin()));

                        // Only category 3 deducts from a fragment count; other categories just
                        // update the balance.
                        if (category == 3) {
                            if (giftFragment != null) {
                                giftFragment.deductGiftCount(gift.getId(), count, gift.getPrice());
                            }
                        }
                    }

                    @Override
                    public void onFail(String message) {

                    }

                    @Override
                    public boolean showErrorMsg() {
                        return false;
                    }

                    @Override
                    public void onErrorCode(int code, String message) {
                        super.onErrorCode(code, message);
                        // Shows the lack-of-coin dialog if DialogHelper handles this code, and
                        // shows the server message as a toast if it does not.
                        boolean show = DialogHelper.showChatGiftLackCoinDialog(getContext(), code);
                        if (!show) {
                            ToastUtil.show(getContext(), message);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }));
    }

    /**
     * Sends an empty parameter map; on success, writes the coin value both to the money view and
     * to GiftManager.
     */
    private void refreshBalance() {
        Map<String, Object> param = new ArrayMap<>();
        ServiceProvider.getConfigApi().getAccountInfo(RequestBodies.create(param))
                .observe(this, new CommonBaseObserver<>(new ResultCallback<ApiResponse<AccountInfoBean>>() {
                    @Override
                    public void onSuccess(ApiResponse<AccountInfoBean> body) {
                        moneyView.setText("" + body.getData().getCoin());
                        GiftManager.getInstance().setCoin("" + body.getData().getCoin());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }));
    }
}
