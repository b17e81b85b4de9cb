/*
 * Shows a centered confirmation dialog for a URL passed in through its arguments bundle. bindView
 * shows the URL when one is present. When the open button is tapped, onViewClick hands the URL to
 * the system with ACTION_VIEW. Every click that reaches onViewClick dismisses the dialog.
 */
package com.alritec.module_web.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alritec.module_base.base_dialog.BaseCenterDialog;
import com.alritec.module_web.R;

import butterknife.ButterKnife;

/**
 * 网页里要跳出应用的链接：问一下是否用外部应用打开。
 * 打开 -> 交给系统（ACTION_VIEW）；取消或点灰色区域 -> 关闭。
 */
public class WebDialogFg extends BaseCenterDialog {
    private static final String KEY_URL = "url";

    public static WebDialogFg newInstance(String url) {
        WebDialogFg fg = new WebDialogFg();
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        fg.setArguments(args);
        return fg;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.web_dialog_fg;
    }

    @Override
    public void bindView(View v) {
        ButterKnife.bind(this, v);
        String url = getUrl();
        // With no URL, the text view keeps the text from its layout.
        if (!TextUtils.isEmpty(url)) {
            ((TextView) v.findViewById(R.id.tvWebUrl)).setText("即将离开应用，打开：\n" + url);
        }
    }

    @Override
    public boolean isWrap() {
        return false;
    }

    @Override
    public boolean isWidth() {
        return false;
    }

    void onViewClick(View v) {
        if (v.getId() == R.id.tvOpen) {
            String url = getUrl();
            if (!TextUtils.isEmpty(url)) {
                try {
                    // startActivity throws ActivityNotFoundException when no app handles the URI,
                    // for example an unknown scheme. The catch keeps that from crashing, and the
                    // dialog still closes below.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // tvOpen / llCancel / parent 都会关掉弹窗
        dismiss();
    }

    private String getUrl() {
        // Arguments are null when the dialog was not built through newInstance. getUrl then
        // returns null, and both callers skip their URL work.
        return getArguments() == null ? null : getArguments().getString(KEY_URL);
    }
}
