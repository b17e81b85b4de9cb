package com.alritec.module_base.base_util;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.alritec.module_base.base_api.res_data.JobsConfigBean;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Picker over the server's job list, in the style of HeightPicker. The chosen job's name goes into
 * textView and its code to the listener.
 */
public class JobPicker {

    public interface JobSelectListener {
        void onJobSelected(String job);
    }

    /**
     * currentCode selects the starting row; an unknown or empty code starts at the first job.
     * Nothing is shown for an empty list.
     */
    public static void showJobPicker(Context context, final TextView textView, List<JobsConfigBean> jobs,
                                     final JobSelectListener listener, String currentCode) {
        if (jobs == null || jobs.isEmpty()) {
            return;
        }
        final List<JobsConfigBean> options = new ArrayList<>(jobs);
        int selected = 0;
        for (int i = 0; i < options.size(); i++) {
            if (String.valueOf(options.get(i).getCode()).equals(currentCode)) {
                selected = i;
                break;
            }
        }
        OptionsPickerView<JobsConfigBean> picker = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                JobsConfigBean job = options.get(options1);
                textView.setText(job.getName());
                if (listener != null) {
                    listener.onJobSelected(String.valueOf(job.getCode()));
                }
            }
        })
                .setSelectOptions(selected)
                .setTitleText("请选择你的职业")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        picker.setPicker(options);
        picker.show();
    }
}
