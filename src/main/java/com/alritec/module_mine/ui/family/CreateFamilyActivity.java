/*
 * Collects the data for a family application: a cropped cover image that is uploaded so its
 * returned URL can be kept, a name and a notice. Live character counters show the name against 15
 * and the notice against 300. The apply button runs submit, which checks the agreement box, then
 * the cover, the name and the notice, stopping at the first gap. If all are present, a
 * CreateFamilyDialog previews the entries with the current user's nickname. Only that dialog's
 * confirm button sends createFamily, which shows a toast and closes the screen on success.
 */
package com.alritec.module_mine.ui.family;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.ArrayMap;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alritec.module_base.base_ac.BaseAc;
import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_im.common.ToastUtil;
import com.alritec.module_base.base_util.DensityUtil;
import com.alritec.module_base.base_util.GlideUtil;
import com.alritec.module_base.base_util.PhotoPicker;
import com.alritec.module_base.base_util.RouteNavigator;
import com.alritec.module_base.bus.QiniuUploader;
import com.alritec.module_base.config.UserCache;
import com.alritec.module_mine.R;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.util.RequestBodies;

import java.util.Map;

public class CreateFamilyActivity extends BaseAc {
    private EditText nameEdit;
    private CheckBox agreementCheck;
    private TextView agreementView;
    private TextView nameCountView;
    private EditText noticeEdit;
    private TextView noticeCountView;
    private TextView applyView;
    /**
     * These limits feed the "n/limit" counters and the over-limit checks in the two text watchers
     * below.
     */
    private int maxNameLength = 15;
    private int maxNoticeLength = 300;
    private ImageView coverView;
    /**
     * Stays null until an upload reports a URL; submit blocks while it is empty, so a picked image
     * alone is not enough.
     */
    private String coverUrl;
    private TextView hintView;
    private TextView tipView;

    public static void start(Context context) {
        Intent intent = new Intent(context, CreateFamilyActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_family;
    }

    @Override
    public void initViews() {
        super.initViews();
        nameEdit = findViewById(R.id.et_fm_name);
        agreementCheck = findViewById(R.id.selectAgreement);
        agreementView = findViewById(R.id.tvYhxy);
        nameCountView = findViewById(R.id.tv_faNameCount);
        noticeCountView = findViewById(R.id.tv_faNoticeCount);
        noticeEdit = findViewById(R.id.et_fm_notice);
        applyView = findViewById(R.id.tv_apply);
        coverView=findViewById(R.id.iv_icon);

        // Opens the agreement page in the in-app web view with its title.
        agreementView.setOnClickListener(v -> RouteNavigator.openWebWithTitle("https://pcwebstatic.example/agreements/familyAgreement.html", "家族入驻协议"));
        coverView.setOnClickListener(v -> {
            PhotoPicker.getInstance().pickCroppedImagePath(this, new PhotoPicker.ImagePathCallback() {
                @Override
                public void onSelected(String imagePath) {
                    // The local cropped path is uploaded first. The stored cover comes from the
                    // URL the uploader returns, not from the file on the device.
                    QiniuUploader.getInstance().uploadImage(CreateFamilyActivity.this, imagePath, 6, new QiniuUploader.UploadCallback() {
                        @Override
                        public void onFailed() {

                        }

                        @Override
                        public void onUploaded(String url) {
                            // Shows the uploaded image with 96dp rounded corners, then records its
                            // URL for submit and for the preview dialog.
                            GlideUtil.getInstance().loadRoundedCorners(coverView, url, DensityUtil.dp2px(96.0F));
                            coverUrl = url;
                        }
                    });
                }
            });
        });
        applyView.setOnClickListener(this::onApplyClick);
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                int allowChars = maxNameLength;
                int typedLen = s.length();
                int len = maxNameLength;
                // Runs only when the text is already longer than 15 characters before this edit
                // and the edit inserts something (after > 0). In that case it deletes the count
                // characters from start that the edit is about to replace.
                if (typedLen > allowChars && after > 0) {
                    ((Editable) s).delete(start, count + start);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int lastLength = s.length();

                // Refreshes the counter after every change, for example "7/15" once seven
                // characters are present.
                nameCountView.setText(lastLength + "/" + maxNameLength);
            }
        });
        noticeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                int allowChars = maxNoticeLength;
                int typedLen = s.length();

                // Shows the length before the edit; afterTextChanged then overwrites it with the
                // length after the edit.
                noticeCountView.setText((typedLen) + "/" + maxNoticeLength);

                // Same over-limit guard as the name field, applied against the 300 limit.
                if (typedLen > allowChars && after > 0) {
                    ((Editable) s).delete(start, count + start);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                noticeCountView.setText(s.length() + "/" + maxNoticeLength);
            }
        });
    }

    private void onApplyClick(View view) {
        submit();
    }

    /**
     * The text must contain '*', and only the first '*' is coloured red; the rest of the text
     * keeps the TextView's colour.
     */
    public void highlightAsterisk(String text, TextView textView) {
        SpannableString spannableString = new SpannableString(text);
        int index = text.indexOf("*");
        spannableString.setSpan(new ForegroundColorSpan(Color.RED), index, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    private void submit() {
        // Checks run in a fixed order and return at the first failure, so each tap shows at most
        // one toast.
        if (!agreementCheck.isChecked()) {
            ToastUtil.show(this, "阅读并同意《公会入驻协议》后创建");
            return;
        }
        if (TextUtils.isEmpty(coverUrl)) {
            ToastUtil.show(this, "头像不能为空");
            return;
        }
        // Not trimmed, so a name made only of spaces passes the emptiness check.
        String familyName = nameEdit.getText().toString();
        if (TextUtils.isEmpty(familyName)) {
            ToastUtil.show(this, "公会名称不能为空");
            return;
        }
        String notice = noticeEdit.getText().toString();
        if (TextUtils.isEmpty(notice)) {
            ToastUtil.show(this, "公告不能为空");
            return;
        }
        CreateFamilyDialog dialog = new CreateFamilyDialog();
        dialog.setFamilyName(familyName);
        dialog.setCoverUrl(coverUrl);
        dialog.setNotice(notice);
        // The preview's leader line comes from the cached user info rather than from any form
        // field.
        dialog.setPatriarchName(UserCache.getInstance().getUserInfo().getNickname());
        // The dialog already dismisses itself before calling this listener.
        dialog.setLeftButton("取消", v -> {
            dialog.dismiss();
        });
        dialog.setRightButton("确定", v -> {
            dialog.dismiss();
            //创建家族
            Map<String, Object> param = new ArrayMap<>();
            // Form values map to request keys as follows: notice to "announcement", cover URL to
            // "cover" and name to "title".
            param.put("announcement", notice);
            param.put("cover", coverUrl);
            param.put("title", familyName);
            // Tied to the activity's lifecycle. The success branch shows the toast and closes the
            // screen without reading the Boolean in the response.
            ServiceProvider.getCallApi().createFamily(RequestBodies.create(param)).observe(this, new CommonBaseObserver<>(new ResultCallback<ApiResponse<Boolean>>() {
                @Override
                public void onSuccess(ApiResponse<Boolean> response) {
                    ToastUtil.show(CreateFamilyActivity.this, "提交审核");
                    finish();
                }

                @Override
                public void onFail(String msg) {
                    super.onFail(msg);
                    ToastUtil.show(CreateFamilyActivity.this, msg);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Hides the base activity's loading dialog when the request ends, whatever the
                    // outcome.
                    hideLoadingDialog();
                }
            }));
        });
        // Nothing is sent until the user confirms in this dialog.
        dialog.show(getSupportFragmentManager());

    }

}
