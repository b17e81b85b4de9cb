package com.alritec.module_base.base_util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alritec.module_base.base_im.common.ToastUtil;

/**
 * Music upload goes through the upload page at the address the screen shows: it is opened in the
 * browser, where songs are picked and sent. Without a browser the address is copied instead.
 */
public class UploadHelper {

    public static void upload(Activity activity, String url) {
        if (activity == null) {
            return;
        }
        if (TextUtils.isEmpty(url) || !(url.startsWith("http://") || url.startsWith("https://"))) {
            ToastUtil.show(activity, "上传地址无效");
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            ClipboardUtil.copy(activity, url);
            ToastUtil.show(activity, "地址已复制，请在浏览器中打开上传");
        }
    }
}
