package com.alritec.module_base.base_util;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.alritec.module_base.base_dialog.CommonDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

/**
 * Dialogs shared by many screens: the permission explanation before a system request, and the
 * "not enough coins" prompt that leads to recharge.
 */
public class DialogHelper {

    /** Server error code of a request that needs more coins than the wallet holds. */
    public static final int CODE_LACK_COIN = 1005002;

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    /**
     * Already granted: onGranted at once. Otherwise the reason is shown first; the system request
     * follows only when the user agrees, and onGranted comes only when every permission is granted.
     */
    public static void requestPermissions(final Context context, String title, String reason,
                                          final PermissionCallback callback, final String... permissions) {
        if (XXPermissions.isGranted(context, permissions)) {
            if (callback != null) callback.onGranted();
            return;
        }
        if (!canShow(context)) {
            // No screen to explain on: go straight to the system request.
            request(context, callback, permissions);
            return;
        }
        new CommonDialog(context)
                .setTitle(title)
                .setContent(reason)
                .setLeftButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback != null) callback.onDenied();
                    }
                })
                .setRightButton("去授权", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        request(context, callback, permissions);
                    }
                })
                .show();
    }

    private static void request(Context context, final PermissionCallback callback, String... permissions) {
        XXPermissions.with(context).permission(permissions).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> granted, boolean all) {
                if (callback == null) return;
                if (all) {
                    callback.onGranted();
                } else {
                    callback.onDenied();
                }
            }

            @Override
            public void onDenied(List<String> denied, boolean never) {
                if (callback != null) callback.onDenied();
            }
        });
    }

    /**
     * For a failed greeting: shows the recharge prompt and returns true when code means too few
     * coins; returns false for any other code, so the caller shows its own message.
     */
    public static boolean showGreetLackCoinDialog(Context context, int code) {
        return showLackCoin(context, code, "搭讪需要消耗星币，当前余额不足，是否前往充值？");
    }

    /**
     * The same for a gift sent in a private chat.
     */
    public static boolean showChatGiftLackCoinDialog(Context context, int code) {
        return showLackCoin(context, code, "星币余额不足，无法赠送礼物，是否前往充值？");
    }

    private static boolean showLackCoin(Context context, int code, String message) {
        if (code != CODE_LACK_COIN || !canShow(context)) {
            return false;
        }
        new CommonDialog(context)
                .setTitle("余额不足")
                .setContent(message)
                .setLeftButton("取消", null)
                .setRightButton("去充值", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouteNavigator.navigateToRecharge();
                    }
                })
                .show();
        return true;
    }

    private static boolean canShow(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return false;
    }
}
