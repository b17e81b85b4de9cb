/*
 * Copies plain text to the system clipboard under the label "text", then confirms with a toast. It
 * returns without doing anything for a null context or when there is no clipboard service.
 */
package com.alritec.module_base.base_util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.alritec.module_base.base_im.common.ToastUtil;

public class ClipboardUtil {

    /**
     * Puts text on the clipboard and tells the user. Empty text is not copied.
     */
    public static void copy(Context context, String text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null) {
            return;
        }
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        // The toast comes only after the clip is set, so every early return stays silent.
        ToastUtil.show(context, "已复制");
    }
}
