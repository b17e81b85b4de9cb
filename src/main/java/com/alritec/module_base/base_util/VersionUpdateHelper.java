package com.alritec.module_base.base_util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alritec.module_base.base_api.res_data.VersionBean;
import com.alritec.module_base.base_dialog.CommonDialog;
import com.alritec.module_base.base_im.common.ToastUtil;
import com.alritec.module_base.bus.ActivityStack;

/**
 * Tells the user a newer version is out and, on consent, opens the app's page in the store.
 */
public class VersionUpdateHelper {

    /**
     * Shown over the top activity; nothing when there is none.
     */
    public static void showUpdateDialog(VersionBean version) {
        final Activity activity = ActivityStack.getTopActivity();
        if (version == null || activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        new CommonDialog(activity)
                .setTitle("发现新版本")
                .setContent("新版本 " + version.getVersionCode() + " 已发布，是否前往更新？")
                .setLeftButton("稍后", null)
                .setRightButton("去更新", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openStore(activity);
                    }
                })
                .show();
    }

    private static void openStore(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.show(activity, "请前往应用商店更新");
        }
    }
}
