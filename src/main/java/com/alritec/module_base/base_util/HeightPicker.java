/*
 * Shows option pickers built with the pickerview library. The height picker writes the chosen
 * label into a TextView and reports the number to the caller. The price picker hands the caller's
 * items to the picker and passes the selection straight through. The height rows live in a static
 * list that each call clears and refills before the picker reads it, and the selection callback
 * indexes that same list to map the chosen row back to its value.
 */
package com.alritec.module_base.base_util;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.alritec.module_base.base_api.res_data.HeightConfigBean;
import com.alritec.module_base.base_api.res_data.PriceSettingBean;

import java.util.ArrayList;
import java.util.List;

public class HeightPicker {
    public interface HeightSelectListener {
        void onHeightSelected(int height);
    }

    /**
     * Every height picker shares this list, and each new showHeightPicker call rebuilds it, so an
     * older picker that is still open reads the refilled list.
     */
    private static List<HeightConfigBean> heightOptions  = new ArrayList<>();

    public static void showHeightPicker(Context context, TextView textView, HeightSelectListener listener, int defaultHeight) {
        heightOptions.clear();
        // Builds fifty rows, 150cm through 199cm, so a row index equals the height minus 150.
        for (int i = 150; i < 200; i++) {
            HeightConfigBean bean = new HeightConfigBean();
            bean.setValue(i);
            bean.setName(i + "cm");
            heightOptions.add(bean);
        }
        // Row 17 is 167cm, the preselection when the given height is below 150. A height of 172
        // becomes row 22.
        int defaultOption = 17;
        if(defaultHeight >= 150){
            defaultOption = defaultHeight - 150;
        }
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the row index, so row 22 yields 172 and the label "172cm".
                int height = heightOptions.get(options1).getValue();
                textView.setText(heightOptions.get(options1).getName());
                listener.onHeightSelected(height);
            }
        })
                .setSelectOptions(defaultOption)
                .setTitleText("请选择你的身高")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(heightOptions);
        pvOptions.show();
    }

    public static void showPricePicker(Context context, List<PriceSettingBean.Item> options, OnOptionsSelectListener listener) {
//条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // All four selection arguments reach the caller's listener unchanged.
                listener.onOptionsSelect(options1, option2, options3,v);
            }
        })
                .setTitleText("")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(options);
        pvOptions.show();
    }
}
