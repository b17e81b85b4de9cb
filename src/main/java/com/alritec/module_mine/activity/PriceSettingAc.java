/*
 * Shows and edits three prices: video calls, voice calls and messages. initViews makes this
 * activity the click listener for the three rows and starts loadPriceSettings, whose response
 * fills the three int fields, the labels and priceSetting. A row click opens a picker over that
 * row's option list. The pick overwrites one price field, and savePrice posts all three fields
 * together. The row label changes only once the save succeeds. Until the first load succeeds, row
 * clicks do nothing.
 */
package com.alritec.module_mine.activity;

import android.content.Context;
import android.content.Intent;
import android.util.ArrayMap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.alritec.module_base.base_ac.BaseAc;
import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.PriceSettingBean;
import com.alritec.module_base.base_im.common.ToastUtil;
import com.alritec.module_base.base_util.HeightPicker;
import com.alritec.module_mine.R;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.util.RequestBodies;

import java.util.Map;

/**
 * @description 价格设置界面
 */

public class PriceSettingAc extends BaseAc implements View.OnClickListener {
    private LinearLayout videoPriceLayout;
    private TextView videoPriceText;
    private LinearLayout voicePriceLayout;
    private TextView voicePriceText;
    private LinearLayout msgPriceLayout;
    private TextView msgPriceText;

    /**
     * Current prices as last loaded or picked. savePrice always sends all three, so each must hold
     * the server value before any single one is changed.
     */
    private int chatPrice = 0;
    private int videoPrice = 0;
    private int voicePrice = 0;

    /**
     * Loaded price data, including the picker option lists. It stays null until loadPriceSettings
     * succeeds, and onClick checks for that.
     */
    private PriceSettingBean priceSetting;

    /**
     * Starts the screen with no extras, because everything is fetched in initViews.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, PriceSettingAc.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_price_setting;
    }

    @Override
    public void initViews() {
        super.initViews();
        videoPriceLayout = (LinearLayout) findViewById(R.id.llVideoPrice);
        videoPriceText = (TextView) findViewById(R.id.tvVideoPrice);
        voicePriceLayout = (LinearLayout) findViewById(R.id.llVoicePrice);
        voicePriceText = (TextView) findViewById(R.id.tvVoicePrice);
        msgPriceLayout = (LinearLayout) findViewById(R.id.llMsgPrice);
        msgPriceText = (TextView) findViewById(R.id.tvMsgPrice);

        videoPriceLayout.setOnClickListener(this);
        voicePriceLayout.setOnClickListener(this);
        msgPriceLayout.setOnClickListener(this);

        // Runs after the listeners are set, but onClick still ignores taps until the response
        // arrives and priceSetting is non-null.
        loadPriceSettings();
    }


    private void loadPriceSettings() {
        // The price query takes no parameters, so an empty map becomes the request body.
        final ArrayMap<String, Object> params = new ArrayMap<>();
        // The observer is tied to this activity as lifecycle owner, and the callback updates the
        // views directly.
        ServiceProvider.getConfigApi().getPriceInfo(RequestBodies.create(params)).observe(this, new CommonBaseObserver<>(new ResultCallback() {
            @Override
            public void onSuccess(Object res) {
                applyPriceSettings((ApiResponse<PriceSettingBean>) res);
            }

            public void applyPriceSettings(ApiResponse<PriceSettingBean> res) {
                // Keeps the whole bean for the picker lists. The three prices are copied out so
                // savePrice can send the unchanged ones alongside a new pick.
                priceSetting = res.getData();
                chatPrice = res.getData().getChatPrice();
                videoPrice = res.getData().getVideoPrice();
                voicePrice = res.getData().getVoicePrice();
                // Video and voice labels use a per-minute unit and messages a per-message unit.
                // The number is the raw int price.
                videoPriceText.setText(videoPrice + "星币/分钟");
                voicePriceText.setText(voicePrice + "星币/分钟");
                msgPriceText.setText(chatPrice + "星币/条");
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        }));
    }

    /**
     * priceText is the label to update, and price is the display name of the chosen option. The
     * new value itself must already be stored in its field.
     */
    private void savePrice(final TextView priceText, final String price) {
        Map<String, Object> params = new ArrayMap<>();
        // Example: with chatPrice 5, videoPrice 20, voicePrice 10 and a video pick whose price is
        // 30, the request holds chatPrice 5, videoPrice 30, voicePrice 10.
        params.put("chatPrice", chatPrice);
        params.put("videoPrice", videoPrice);
        params.put("voicePrice", voicePrice);
        ServiceProvider.getConfigApi().setPriceSetting(RequestBodies.create(params)).observe(this, new CommonBaseObserver<>(new ResultCallback() {
            @Override
            public void onSuccess(Object res) {
                onSaveSuccess((ApiResponse<Boolean>) res);
            }

            public void onSaveSuccess(ApiResponse<Boolean> res) {
                ToastUtil.show(PriceSettingAc.this, "设置成功");
                // The label takes the option's name rather than a formatted number, and only after
                // a successful save.
                priceText.setText(price);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // On failure the label keeps its previous text, while the picked value stays in
                // its price field and is sent again by the next save.
                ToastUtil.show(PriceSettingAc.this, msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        }));
    }

    @Override
    public void onClick(View v) {
        // Ignores taps until loadPriceSettings has filled priceSetting, since every picker needs
        // its option list from it.
        if (priceSetting == null) {
            return;
        }
        int i = v.getId();
        // Three separate checks compare the clicked id with each row id, and at most one matches.
        if (i == R.id.llVideoPrice) {
            HeightPicker.showPricePicker(this, priceSetting.getVideoPriceConfig(), new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // options1 indexes the same list that was handed to the picker, so the price
                    // and the name both come from the chosen option.
                    videoPrice = priceSetting.getVideoPriceConfig().get(options1).getPrice();
                    savePrice(videoPriceText, priceSetting.getVideoPriceConfig().get(options1).getName());
                }
            });

        }
        if (i == R.id.llVoicePrice) {
            HeightPicker.showPricePicker(this, priceSetting.getVoicePriceConfig(), new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    voicePrice = priceSetting.getVoicePriceConfig().get(options1).getPrice();
                    savePrice(voicePriceText, priceSetting.getVoicePriceConfig().get(options1).getName());
                }
            });

        }
        if (i == R.id.llMsgPrice) {
            HeightPicker.showPricePicker(this, priceSetting.getChatPriceConfig(), new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    chatPrice = priceSetting.getChatPriceConfig().get(options1).getPrice();
                    savePrice(msgPriceText, priceSetting.getChatPriceConfig().get(options1).getName());
                }
            });

        }

    }
}
