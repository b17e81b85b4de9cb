/* Stand-in for Android-PickerView (com.bigkoo.pickerview), not served: only what the project calls. */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * One wheel of options. An option is shown by its getPickerViewText() when it has one, else by
 * toString(). Confirm reports the chosen index as options1 (options2 and options3 are 0).
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final List<T> items = new ArrayList<>();
    private int selected;
    private NumberPicker wheel;

    /**
     * The library builds this view from a PickerOptions object set up by its builder; here each
     * setting comes in directly as a constructor argument instead.
     */
    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String titleText, int selectOption,
                             int contentTextSize, int dividerColor, int textColorCenter) {
        super(context);
        this.listener = listener;
        this.titleText = titleText == null ? "" : titleText;
        this.selected = selectOption;
        this.contentTextSize = contentTextSize;
        this.dividerColor = dividerColor;
        this.textColorCenter = textColorCenter;
    }

    public void setPicker(List<T> options) {
        items.clear();
        if (options != null) {
            items.addAll(options);
        }
        if (wheel != null) {
            fillWheel();
        }
    }

    @Override
    protected void buildWheels(LinearLayout row) {
        wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selected = newVal;
            }
        });
        fillWheel();
        row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
    }

    private void fillWheel() {
        wheel.setDisplayedValues(null);
        if (items.isEmpty()) {
            wheel.setMinValue(0);
            wheel.setMaxValue(0);
            wheel.setDisplayedValues(new String[]{""});
            wheel.setEnabled(false);
            return;
        }
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = textOf(items.get(i));
        }
        wheel.setEnabled(true);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        selected = Math.max(0, Math.min(selected, names.length - 1));
        wheel.setValue(selected);
    }

    /**
     * Any item with a public no-argument getPickerViewText() is shown by what that method returns
     * here, falling back to toString() when it returns null or fails; the library calls that
     * method only on items that implement its IPickerViewData interface and shows all other items
     * by toString().
     */
    private static String textOf(Object item) {
        if (item == null) {
            return "";
        }
        try {
            Method m = item.getClass().getMethod("getPickerViewText");
            Object text = m.invoke(item);
            if (text != null) {
                return text.toString();
            }
        } catch (Exception ignored) {
            // no getPickerViewText: fall back to toString
        }
        return item.toString();
    }

    @Override
    protected void returnData(View clicked) {
        if (listener != null && !items.isEmpty()) {
            listener.onOptionsSelect(selected, 0, 0, clicked);
        }
    }
}
