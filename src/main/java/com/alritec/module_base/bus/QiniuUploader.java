package com.alritec.module_base.bus;

import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.lifecycle.LifecycleOwner;

import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.QiNiuTokenBean;
import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.util.Logger;
import com.alritec.module_network.util.RequestBodies;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 文件上传：先向接口 token/qiniu 要上传凭证（type 区分用途：0 头像、1 房间封面、2 动态图片、3 相册、
 * 4 语音、5 视频、6 家族封面），再把文件以表单（token、key、file）传到凭证里给的地址，
 * 成功后回调文件地址 = domain + key。回调都在主线程。
 */
public class QiniuUploader {

    public interface UploadCallback {
        void onUploaded(String url);

        void onFailed();
    }

    private final OkHttpClient client = new OkHttpClient();

    private QiniuUploader() {
    }

    public static QiniuUploader getInstance() {
        return Holder.INSTANCE;
    }

    public void uploadImage(LifecycleOwner owner, String path, int type, UploadCallback callback) {
        uploadFile(owner, path, type, callback, "");
    }

    /**
     * @param suffix 存储名的后缀，如 ".m4a"；为空时用文件自己的扩展名
     */
    public void uploadFile(LifecycleOwner owner, String path, int type, final UploadCallback callback, String suffix) {
        final File file = TextUtils.isEmpty(path) ? null : new File(path);
        if (file == null || !file.isFile()) {
            callback.onFailed();
            return;
        }
        final String key = type + "/" + UUID.randomUUID().toString().replace("-", "") + extension(file, suffix);
        Map<String, Object> params = new ArrayMap<>();
        params.put("type", type);
        ServiceProvider.getGiftApi()
                .getQiNiuToken(RequestBodies.create(params))
                .observe(owner, new CommonBaseObserver<>(new ResultCallback<ApiResponse<QiNiuTokenBean>>() {
                    @Override
                    public void onSuccess(ApiResponse<QiNiuTokenBean> result) {
                        QiNiuTokenBean token = result.getData();
                        if (token == null || TextUtils.isEmpty(token.getToken()) || TextUtils.isEmpty(token.getUploadUrl())) {
                            callback.onFailed();
                            return;
                        }
                        upload(token, file, key, callback);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        Logger.log("upload token failed: " + errorMsg);
                        callback.onFailed();
                    }
                }));
    }

    private void upload(final QiNiuTokenBean token, File file, String key, final UploadCallback callback) {
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", token.getToken())
                .addFormDataPart("key", key)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        Request request = new Request.Builder().url(token.getUploadUrl()).post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.log("upload failed: " + e.getMessage());
                fail(callback);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String savedKey = null;
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        savedKey = new JSONObject(response.body().string()).optString("key", null);
                    }
                } catch (Exception e) {
                    Logger.log("upload reply unreadable: " + e.getMessage());
                } finally {
                    response.close();
                }
                if (TextUtils.isEmpty(savedKey)) {
                    fail(callback);
                    return;
                }
                final String url = joinUrl(token.getDomain(), savedKey);
                UiExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.onUploaded(url);
                    }
                });
            }
        });
    }

    private static void fail(final UploadCallback callback) {
        UiExecutor.execute(new Runnable() {
            @Override
            public void run() {
                callback.onFailed();
            }
        });
    }

    private static String extension(File file, String suffix) {
        if (!TextUtils.isEmpty(suffix)) {
            return suffix;
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot >= 0 ? name.substring(dot) : "";
    }

    private static String joinUrl(String domain, String key) {
        if (TextUtils.isEmpty(domain)) {
            return key;
        }
        return domain.endsWith("/") ? domain + key : domain + "/" + key;
    }

    private static class Holder {
        private static final QiniuUploader INSTANCE = new QiniuUploader();
    }
}
