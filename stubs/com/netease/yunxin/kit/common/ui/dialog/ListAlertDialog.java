/* Stand-in for the NetEase YunXin UI kit (com.netease.yunxin.kit), not served: only what the project calls, working over the NIM stand-in. */
package com.netease.yunxin.kit.common.ui.dialog;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.netease.yunxin.kit.common.ui.action.ActionItem;

import java.util.ArrayList;
import java.util.List;

/** A dialog listing actions; tapping one reports its action id. Built in code. */
public class ListAlertDialog extends DialogFragment {
    public interface DialogClickListener {
        void onClick(String action);
    }

    private final List<ActionItem> content = new ArrayList<>();
    private int titleVisibility = View.VISIBLE;
    private float dialogWidth;
    private DialogClickListener itemClickListener;

    public void setContent(List<ActionItem> items) {
        content.clear();
        if (items != null) {
            content.addAll(items);
        }
    }

    /** No title text is ever given, so the title row stays empty either way. */
    public void setTitleVisibility(int visibility) {
        this.titleVisibility = visibility;
    }

    /** Width in pixels; 0 keeps the default. */
    public void setDialogWidth(float width) {
        this.dialogWidth = width;
    }

    public void setItemClickListener(DialogClickListener listener) {
        this.itemClickListener = listener;
    }

    public void show(FragmentManager manager) {
        show(manager, "ListAlertDialog");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(12);
        TextView titleView = new TextView(inflater.getContext());
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(pad, pad, pad, pad);
        titleView.setVisibility(titleVisibility);
        root.addView(titleView);
        for (final ActionItem item : content) {
            TextView row = new TextView(inflater.getContext());
            row.setText(label(item));
            row.setGravity(Gravity.CENTER);
            row.setPadding(pad, pad, pad, pad);
            row.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onClick(item.getAction());
                }
            });
            root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null && dialogWidth > 0) {
            window.setLayout((int) dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private CharSequence label(ActionItem item) {
        try {
            return getResources().getText(item.getTitleResId());
        } catch (Resources.NotFoundException e) {
            return item.getAction();
        }
    }

    private int dp(int v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v,
                Resources.getSystem().getDisplayMetrics());
    }
}
