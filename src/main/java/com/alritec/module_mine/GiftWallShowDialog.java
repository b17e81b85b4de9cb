/*
 * Shows one gift wall item at a time in a centred dialog, with previous and next arrows to page
 * through a list. showGift supplies the list and start index once bindView has found the views.
 * The arrow handlers then move currentIndex one step and redraw through bindGift, which sets the
 * status, icon, name and price. The arrow images switch to their disabled drawables at either end
 * of the list, and pressing past an end shows a toast instead.
 */
package com.alritec.module_mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alritec.module_base.base_api.res_data.GiftWallItemBean;
import com.alritec.module_base.base_dialog.BaseCenterDialog;
import com.alritec.module_base.base_im.common.ToastUtil;
import com.alritec.module_base.base_util.GlideUtil;
import com.alritec.module_base.base_util.DensityUtil;
import com.alritec.module_network.util.Logger;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.opensource.svgaplayer.SVGAImageView;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class GiftWallShowDialog extends BaseCenterDialog {
    private ImageView giftImageView;
    private TextView nameView;
    private TextView priceView;
    private TextView statusView;
    private ImageView prevButton;
    private ImageView nextButton;

    /**
     * Empty until showGift replaces it. After that, the arrow handlers keep currentIndex inside
     * this list.
     */
    private List<GiftWallItemBean> gifts = new ArrayList<>();
    private int currentIndex = MineConstants.DEFAULT_INDEX;
    private SVGAImageView svgaView;
    private SVGAParser svgaParser;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_gift_wall_show;
    }

    @Override
    public void bindView(View rootView) {
        svgaView = rootView.findViewById(R.id.svgaImageView);
        svgaView.setLoops(1);
        giftImageView = rootView.findViewById(R.id.ivGift);
        nameView = rootView.findViewById(R.id.tvName);
        priceView = rootView.findViewById(R.id.tvPrice);
        statusView = rootView.findViewById(R.id.tvShow);
        prevButton = rootView.findViewById(R.id.ivPre);
        nextButton = rootView.findViewById(R.id.ivNext);
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextButton.setImageResource(R.drawable.icon_gift_wall_right);
                // At index 0 only a toast is shown and the index stays where it is.
                if (currentIndex == 0) {
                    ToastUtil.show(getContext(),"最前一页");
                } else {
                    currentIndex--;
                    GiftWallItemBean newBean = gifts.get(currentIndex);
                    bindGift(newBean);
                    // Landing on index 0 swaps in the disabled previous image. For example, moving
                    // from 1 to 0 shows iv_pre_un.
                    prevButton.setImageResource(currentIndex==0? R.drawable.iv_pre_un:R.drawable.icon_gift_wall_left);
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prevButton.setImageResource(R.drawable.icon_gift_wall_left);
                // With 5 items the last index is 4, so pressing next there shows a toast instead
                // of reading past the list.
                if (currentIndex == gifts.size() - 1) {
                    ToastUtil.show(getContext(),"最后一页");
                } else {
                    currentIndex++;
                    GiftWallItemBean newBean = gifts.get(currentIndex);
                    bindGift(newBean);
                    nextButton.setImageResource(currentIndex==gifts.size() - 1? R.drawable.iv_next_un:R.drawable.icon_gift_wall_right);
                }
            }
        });
        // Closing only dismisses. The list and index stay set until the next showGift.
        rootView.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public boolean isWrap() {
        return false;
    }

    /**
     * Must run after bindView, since it uses the arrow views. index must lie between 0 and size
     * minus 1, or get throws. Both arrow images are set from the start position: for index 0 of a
     * 3-item list, previous is disabled and next is enabled.
     */
    public void showGift(int index, List<GiftWallItemBean> giftWallItems) {
        this.gifts = giftWallItems;
        currentIndex = index;
        bindGift(giftWallItems.get(index));
        nextButton.setImageResource(index==giftWallItems.size() - 1? R.drawable.iv_next_un:R.drawable.icon_gift_wall_right);
        prevButton.setImageResource(index==0?R.drawable.iv_pre_un:R.drawable.icon_gift_wall_left);
    }

    private void bindGift(GiftWallItemBean newBean) {
        // Returns early while the views are not bound yet, so nothing is drawn in that case.
        if (statusView == null || nameView == null || priceView == null) {
            return;
        }

        // A count above 0 counts as obtained and shows the icon in colour. A count of 0 or less
        // shows it in grayscale at 126 dp and fades the status background to alpha 50 out of 255.
        if (newBean.getCount() > 0) {
            statusView.setText("已获得");
            statusView.setBackgroundResource(R.drawable.shape_gift_wall_high);
            GlideUtil.getInstance().loadPlain(giftImageView, newBean.getIconUrl());
        } else {
            statusView.setText("未获得");
            statusView.getBackground().setAlpha(50);
            GlideUtil.getInstance().loadGrayscale(giftImageView,newBean.getIconUrl(), DensityUtil.dp2px(126.0F));
        }

        nameView.setText(newBean.getGiftName());
        // The price is followed by a fixed suffix string, so a price of 100 shows as 100 with that
        // suffix appended.
        priceView.setText(newBean.getPrice() + "星币");
    }

    private void loadSvg(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        Logger.log("url : " + url);

        svgaView.setVisibility(View.VISIBLE);

        if (svgaParser == null)
            svgaParser = new SVGAParser(getContext());
        svgaView.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onStep(int frame, double p) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onRepeat() {

            }
        });
        try {
            svgaParser.decodeFromURL(new URL(url), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity, dynamicEntity);
                    svgaView.setImageDrawable(drawable);
                    svgaView.startAnimation();
                }

                @Override
                public void onError() {

                }
            }, list -> onSvgKeys(list));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    private static void onSvgKeys(List list) {

    }
}
