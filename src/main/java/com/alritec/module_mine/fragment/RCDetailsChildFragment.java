/*
 * Shows one wallet's records as a paged list, for the wallet type passed in at creation. The base
 * list fragment drives paging through pageIndex and loadData. Each load posts the type and page
 * number, and the result goes to onDataLoaded or onDataError. A GIVE_SUCCESS event on LiveDataBus
 * reloads from page one. Each row shows the record's time, a signed amount colored by direction,
 * and text whose placeholder is filled with highlighted mark text.
 */
package com.alritec.module_mine.fragment;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.ArrayMap;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.Wallet;
import com.alritec.module_base.base_fg.BaseListFragment;
import com.alritec.module_base.base_util.BaseViewHolderEx;
import com.alritec.module_base.base_util.TimeUtils;
import com.alritec.module_base.bus.LiveDataBus;
import com.alritec.module_mine.R;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.util.RequestBodies;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RCDetailsChildFragment extends BaseListFragment {

    /**
     * Local copy of every loaded record: cleared when page 1 arrives and extended by each later
     * page.
     */
    private List<Wallet> wallets = new ArrayList<>();

    @Override
    public BaseQuickAdapter createAdapter() {
        return buildAdapter();
    }

    public WalletAdapter buildAdapter() {
        return new WalletAdapter(R.layout.rc_details_list_item_layout);
    }

    /**
     * Stores the wallet type under "walletId", which initExtras reads back; a fragment built
     * without this factory has no arguments to read.
     */
    public static RCDetailsChildFragment newInstance(String walletId) {
        RCDetailsChildFragment fragment = new RCDetailsChildFragment();
        Bundle args = new Bundle();
        args.putString("walletId", walletId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Implementing LoadMoreModule enables BaseQuickAdapter's load-more support, which drives the
     * paging of this list.
     */
    class WalletAdapter extends BaseQuickAdapter<Wallet, BaseViewHolderEx> implements LoadMoreModule {

        public WalletAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolderEx helper, Wallet item) {
            bindItem(helper, item);

        }

        protected void bindItem(BaseViewHolderEx helper, Wallet item) {
            // Any exception while binding a row is caught, so a bad record leaves that row partly
            // filled instead of failing.
            try {
                TextView tv_time = helper.getView(R.id.tv_time);
                tv_time.setText(TimeUtils.formatDateTime(item.getCreateTime()));
                TextView tv_amount = helper.getView(R.id.tv_amount);
                TextView tv_content = helper.getView(R.id.tv_content);
                // Only amounts above zero get a plus sign and green. For example, 50 shows "+50"
                // in green, while 0 shows "0" and -20 shows "-20", both in red.
                if (item.getAmount() > 0) {
                    tv_amount.setText("+" + item.getAmount());
                    tv_amount.setTextColor(ColorUtils.getColor(R.color.darkgreen_6));
                } else {
                    tv_amount.setTextColor(ColorUtils.getColor(R.color.darkred_6));
                    tv_amount.setText("" + item.getAmount());
                }


                // A "%S" placeholder in the text is replaced by the mark text, and the first
                // occurrence of that mark text is colored pink. For example, "Sent %S a gift" with
                // mark "Ann" shows "Sent Ann a gift" with "Ann" highlighted.
                if (item.getText().contains("%S")) {
                    String content = item.getText().replace("%S", "" + item.getMarkText());
                    tv_content.setText(content);
                    SpannableString spannableString = new SpannableString(content);
                    int indexStart = content.indexOf("" + item.getMarkText());
                    spannableString.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.darkpink_6)), indexStart, indexStart + item.getMarkText().length(),
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    tv_content.setText(spannableString);

                } else {
                    tv_content.setText(item.getText());
                }
            } catch (Exception e) {
            }
        }

    }

    private String walletId;

    @Override
    protected void initExtras() {
        walletId = getArguments().getString("walletId");
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected void initView() {
        super.initView();
        // Observed with this fragment as owner, so the subscription follows the fragment's
        // lifecycle.
        LiveDataBus.getInstance().with("GIVE_SUCCESS", String.class).observe(this, s -> {
            onGiveSuccess(s);
        });
    }

    private void onGiveSuccess(String s) {
        // Resetting to page 1 makes the next load clear the list before adding results.
        pageIndex = 1;
        loadData();
    }

    @Override
    public void loadData() {
        Map<String, Object> map = new ArrayMap<>();
        map.put("type", walletId);
        map.put("page",pageIndex);
        // The page is captured when the request starts, so the callbacks use the page that was
        // requested even if pageIndex changes before the response.
        final int requestPage = pageIndex;
        ServiceProvider.getConfigApi()
                .getWalletList(RequestBodies.create(map))
                .observe(this, new CommonBaseObserver<>(new ResultCallback<ApiResponse<List<Wallet>>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<Wallet>> result) {
                        if (requestPage == 1) {
                            wallets.clear();
                        }
                        wallets.addAll(result.getData());
                        onDataLoaded(requestPage,result.getData());
                    }
                    @Override
                    public void onFail(String error) {
                        super.onFail(error);
                        onDataError(requestPage);
                    }
                    @Override
                    public void onFinish() {
                        super.onFinish();

                        // Runs after success or failure, so the refresh and load-more indicators
                        // stop either way.
                        finishRefreshAndLoad();
                    }
                }));
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

}
