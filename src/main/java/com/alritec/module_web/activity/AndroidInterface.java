/*
 * Bridges page JavaScript to native features: a WebView host registers one instance under a
 * JavaScript name, and the page calls its annotated methods with an optional JSON string. Some
 * methods act directly, opening screens through RouteNavigator, joining a chat room, or sharing a
 * link through the UM share API against the activity on top of ActivityStack. Others need the
 * host's WebView to answer, so they forward to the Callback installed with setCallback, and until
 * one is set those calls do nothing.
 */
package com.alritec.module_web.activity;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.alritec.module_base.bus.ActivityStack;
import com.alritec.module_base.bus.RoomChatManager;
import com.alritec.module_base.base_api.res_data.ShareBean;
import com.alritec.module_base.base_im.common.ToastUtil;
import com.alritec.module_base.base_util.RouteNavigator;
import com.alritec.module_network.config.ApiUrls;
import com.alritec.module_network.util.Logger;
import com.alritec.module_web.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.json.JSONObject;

public class AndroidInterface {
    /**
     * Set by the hosting activity and null until setCallback runs, so every forwarding method
     * checks it before use.
     */
    private Callback mCallback;

    /**
     * Hooks for requests only the hosting screen can answer, because the answer is pushed back
     * into its WebView through JavaScript or ends that screen.
     */
    public interface Callback{
        void onToken();

        void onNavigationHeight();

        void close();
    }

    @JavascriptInterface
    public void startP2PSession(String message) {
    }


    /**
     * The message is ignored; whether the screen really closes depends on the host's close
     * implementation.
     */
    @JavascriptInterface
    public void close(String message) {
        Logger.log("close执行了");

        if (mCallback!=null){
            mCallback.close();
        }

    }

    /**
     * Expects a JSON object with a "userId" string, read with org.json after Gson has parsed it.
     * Malformed JSON or a missing key throws inside the try and is only logged, so no profile
     * opens; a null or empty string is skipped silently.
     */
    @JavascriptInterface
    public void launchUserInfo(String jsonStr) {
        Logger.log("userId的字符串 : " + jsonStr);
        try {
            if (!TextUtils.isEmpty(jsonStr)) {
                JSONObject jsonObject1 = new JSONObject(new JsonParser().parse(jsonStr).toString());
                String userId = jsonObject1.getString("userId");
                RouteNavigator.navigateToUserInfo(userId);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Logger.log("解析json数据异" + e.getMessage());
        }
    }

    /**
     * Expects a JSON object with a "roomId"; an empty id or a parse failure leaves the call
     * without effect.
     */
    @JavascriptInterface
    public void joinChatRoom(String jsonStr) {
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject jsonObject1 = new JSONObject(new JsonParser().parse(jsonStr).toString());
                String roomId = jsonObject1.getString("roomId");
                if (!TextUtils.isEmpty(roomId)) {
                    // Bridge methods run on a WebView background thread, so the join is posted to
                    // the UI thread of the top activity, which is read again inside run and cast
                    // to AppCompatActivity.
                    ActivityStack.getTopActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            RoomChatManager.getInstance().joinRoom((AppCompatActivity) ActivityStack.getTopActivity(), roomId);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The argument is unused; the page only learns whether the dev flag in ApiUrls is on.
     */
    @JavascriptInterface
    public boolean getEv(String jsonStr) {
        return ApiUrls.devEnabled;
    }

    @JavascriptInterface
    public void launchIdentification(String jsonStr) {
        RouteNavigator.navigateToIdentification();
    }

    /**
     * Opens the pay screen with the "h5" source tag; the argument is unused.
     */
    @JavascriptInterface
    public void startPayAc(String jsonStr) {
        RouteNavigator.navigateToPay("h5");
    }
    /**
     * Returns nothing to the page; the host later pushes the token by calling the page's onToken
     * function.
     */
    @JavascriptInterface
    public void getToken(String jsonStr) {
        Logger.log("getToken调用了");
        if (mCallback!=null){
            mCallback.onToken();
        }

    }

    /**
     * Works like getToken: the value arrives later through a page function that the host calls.
     */
    @JavascriptInterface
    public void getNavigationHeight(String jsonStr) {
        if (mCallback!=null){
            mCallback.onNavigationHeight();
        }

    }
    /**
     * Expects ShareBean JSON with url, title, desc and an optional thumb, and shares it as a web
     * link to WEIXIN.
     */
    @JavascriptInterface
    public void shareWxFriend(String jsonStr) {
        // If the client app is missing the user gets a toast and the JSON is never parsed.
        if (!UMShareAPI.get(ActivityStack.getTopActivity()).isInstall(ActivityStack.getTopActivity(), SHARE_MEDIA.WEIXIN)) {
            ToastUtil.show(ActivityStack.getTopActivity(), "微信未安装");
            return;
        }

        Gson gson = new Gson();
        ShareBean shareBean = gson.fromJson(jsonStr, new TypeToken<ShareBean>() {
        }.getType());
        UMWeb umWeb = new UMWeb(shareBean.getUrl());
        //标题
        umWeb.setTitle(shareBean.getTitle());

        umWeb.setDescription(shareBean.getDesc());
        // An empty or missing thumb falls back to the bundled share logo drawable; otherwise the
        // thumb string is passed to UMImage as an image address.
        if (TextUtils.isEmpty(shareBean.getThumb())){
            umWeb.setThumb(
                    new UMImage(ActivityStack.getTopActivity(), R.drawable.icon_share_logo));

        }else {
            umWeb.setThumb(
                    new UMImage(ActivityStack.getTopActivity(), shareBean.getThumb()));

        }

        // The listener methods are empty, so the page receives no report of success, error or
        // cancel.
        new ShareAction(ActivityStack.getTopActivity()).setPlatform(SHARE_MEDIA.WEIXIN)
                .withMedia(umWeb)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                }).share();

    }
    /**
     * Same flow as shareWxFriend, with the install check and the share both using QQ.
     */
    @JavascriptInterface
    public void shareQQFriend(String jsonStr) {
        if (!UMShareAPI.get(ActivityStack.getTopActivity()).isInstall(ActivityStack.getTopActivity(), SHARE_MEDIA.QQ)) {
            ToastUtil.show(ActivityStack.getTopActivity(), "QQ未安装");
            return;
        }

        Gson gson = new Gson();
        ShareBean shareBean = gson.fromJson(jsonStr, new TypeToken<ShareBean>() {
        }.getType());
        UMWeb umWeb = new UMWeb(shareBean.getUrl());
        //标题
        umWeb.setTitle(shareBean.getTitle());

        umWeb.setDescription(shareBean.getDesc());
        if (TextUtils.isEmpty(shareBean.getThumb())){
            umWeb.setThumb(
                    new UMImage(ActivityStack.getTopActivity(), R.drawable.icon_share_logo));

        }else {
            umWeb.setThumb(
                    new UMImage(ActivityStack.getTopActivity(), shareBean.getThumb()));

        }

        new ShareAction(ActivityStack.getTopActivity()).setPlatform(SHARE_MEDIA.QQ)
                .withMedia(umWeb)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                }).share();
    }
    /**
     * Same flow as shareWxFriend, but the link is shared to WEIXIN_CIRCLE.
     */
    @JavascriptInterface
    public void shareMoments(String jsonStr) {
        // The install check and the toast use WEIXIN, not the WEIXIN_CIRCLE target set below.
        if (!UMShareAPI.get(ActivityStack.getTopActivity()).
                isInstall(ActivityStack.getTopActivity(), SHARE_MEDIA.WEIXIN)) {
            ToastUtil.show(ActivityStack.getTopActivity(), "微信未安装");
            return;
        }

        Gson gson = new Gson();
        ShareBean shareBean = gson.fromJson(jsonStr, new TypeToken<ShareBean>() {
        }.getType());
        UMWeb umWeb = new UMWeb(shareBean.getUrl());

        //标题
        umWeb.setTitle(shareBean.getTitle());
        umWeb.setDescription(shareBean.getDesc());
        if (TextUtils.isEmpty(shareBean.getThumb())){
            umWeb.setThumb(
                    new UMImage(ActivityStack.getTopActivity(), R.drawable.icon_share_logo));
        }else {
            umWeb.setThumb(
                    new UMImage(ActivityStack.getTopActivity(), shareBean.getThumb()));
        }


        new ShareAction(ActivityStack.getTopActivity()).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(umWeb)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                }).share();

    }
    /**
     * The whole argument is used as the address to open, not parsed as JSON.
     */
    @JavascriptInterface
    public void load(String jsonStr) {
        Logger.log("url : " + jsonStr);
        RouteNavigator.openWeb(jsonStr);
    }

    /**
     * Replaces any earlier callback; only one host receives forwarded calls at a time.
     */
    public void setCallback(Callback callback) {
        mCallback = callback;
    }
}
