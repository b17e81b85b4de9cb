/*
 * Lets the user edit an existing family's name, notice and icon on the layout also used to create
 * one. initViews reads the values that start() puts in the intent, fills the fields, wires the
 * icon upload and the character counters, and then asks the server whether the name may be
 * changed. That check can lock the name field and store a message in checkMessage; while that
 * message is non-empty, saveFamily stops before doing anything. Otherwise saveFamily checks the
 * inputs, shows a confirmation dialog with the values, and posts the update only when the user
 * confirms, closing the screen on success.
 */
package com.alritec.module_mine.ui.family;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alritec.module_base.base_ac.BaseAc;
import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.CheckBean;
import com.alritec.module_base.base_im.common.ToastUtil;
import com.alritec.module_base.base_util.DensityUtil;
import com.alritec.module_base.base_util.GlideUtil;
import com.alritec.module_base.base_util.PhotoPicker;
import com.alritec.module_base.bus.QiniuUploader;
import com.alritec.module_mine.R;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.util.RequestBodies;

import java.util.List;
import java.util.Map;

public class EditFamilyActivity extends BaseAc {
    /**
     * The same keys are written by start() and read back in initViews, so a key change must be
     * made in both places.
     */
    public static final String EXTRA_FAMILY_ID = "FAMILY_ID";
    public static final String EXTRA_FAMILY_NAME = "FAMILY_NAME";
    public static final String EXTRA_FAMILY_NOTE = "FAMILY_NOTE";
    public static final String EXTRA_FAMILY_ICON = "FAMILY_ICON";
    public static final String EXTRA_FAMILY_NICKNAME = "FAMILY_NICKNAME";
    public static final String EXTRA_FAMILY_OWNER = "FAMILY_OWNER";

    private TextView applyText;
    private EditText noticeEdit;
    private TextView tipText;

    private ImageView iconView;
    private EditText nameEdit;

    private TextView nameExamineText;
    private TextView toolsText;
    private LinearLayout agreeLayout;

    private TextView nameCountText;
    private TextView noticeCountText;
    private TextView noticeHintText;


    private String familyId = "";
    private String familyName = "";
    /**
     * Starts as the icon URL passed in and is replaced by the URL of each successful upload; the
     * confirm handler sends this field as the cover.
     */
    private String familyIcon = "";
    private String familyNote = "";
    private String familyNickname = "";
    /**
     * Used both by the character counters and by the length checks in the text watchers.
     */
    private int nameMaxLength = 15;
    private int noticeMaxLength = 300;
    /**
     * Filled by the name check; while non-empty, saveFamily shows it and returns before any other
     * validation.
     */
    private String checkMessage = "";
    /**
     * Assigned in initViews from the intent with a default of false; it only decides whether the
     * name field starts out focusable.
     */
    Boolean isOwner = false;

    // 启动入口
    public static void start(Context context, String familyId, String familyName, String familyIcon,
                             String familyNote, String familyNickname, Boolean isOwner) {
        // Puts all six values in every time, so initViews finds each extra the caller gave.
        Intent intent = new Intent(context, EditFamilyActivity.class);
        intent.putExtra(EXTRA_FAMILY_ID, familyId);
        intent.putExtra(EXTRA_FAMILY_NAME, familyName);
        intent.putExtra(EXTRA_FAMILY_ICON, familyIcon);
        intent.putExtra(EXTRA_FAMILY_NOTE, familyNote);
        intent.putExtra(EXTRA_FAMILY_NICKNAME, familyNickname);
        intent.putExtra(EXTRA_FAMILY_OWNER, isOwner);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        // Reuses the create-family layout, which is why initViews hides the agreement row, clears
        // the tools text and renames the apply button.
        return R.layout.activity_create_family;
    }

    @Override
    public void initViews() {
        super.initViews();

        familyId = getIntent().getStringExtra(EXTRA_FAMILY_ID);
        familyName = getIntent().getStringExtra(EXTRA_FAMILY_NAME);
        familyIcon = getIntent().getStringExtra(EXTRA_FAMILY_ICON);
        familyNote = getIntent().getStringExtra(EXTRA_FAMILY_NOTE);
        familyNickname = getIntent().getStringExtra(EXTRA_FAMILY_NICKNAME);
        // Read before the views are bound because the focusability choice below depends on it.
        isOwner = getIntent().getBooleanExtra(EXTRA_FAMILY_OWNER, false);

        nameCountText = findViewById(R.id.tv_faNameCount);
        noticeCountText = findViewById(R.id.tv_faNoticeCount);
        nameExamineText = findViewById(R.id.tv_nameExamine);
        toolsText = findViewById(R.id.tv_tools);
        agreeLayout = findViewById(R.id.btm_agreen);
        // Hides the agreement row, which this edit screen does not use.
        agreeLayout.setVisibility(View.GONE);

        toolsText.setText("");

        iconView = findViewById(R.id.iv_icon);
        noticeEdit = findViewById(R.id.et_fm_notice);
        nameEdit = findViewById(R.id.et_fm_name);
        // Non-owners get a name field that cannot take focus, so they cannot type in it; the name
        // check can later switch this either way.
        if (isOwner) {
            nameEdit.setFocusable(true);
            nameEdit.setFocusableInTouchMode(true);
        } else {
            nameEdit.setFocusable(false);
            nameEdit.setFocusableInTouchMode(false);
        }


        applyText = findViewById(R.id.tv_apply);
        applyText.setText("保存");
        // Clicking the button runs saveFamily through onApplyClick; nothing is sent until the
        // dialog is confirmed.
        applyText.setOnClickListener(this::onApplyClick);
        iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the icon picks and crops an image, uploads its local path, and only
                // after the upload returns a URL updates the preview and familyIcon.
                PhotoPicker.getInstance().pickCroppedImagePath(EditFamilyActivity.this, new PhotoPicker.ImagePathCallback() {
                    @Override
                    public void onSelected(String imgPath) {
                        QiniuUploader.getInstance().uploadImage(EditFamilyActivity.this, imgPath, 6, new QiniuUploader.UploadCallback() {
                            @Override
                            public void onFailed() {

                            }

                            @Override
                            public void onUploaded(String downloadUrl) {
                                // Uses the same 96dp corner radius as the first icon load, so the
                                // preview looks the same after an upload.
                                GlideUtil.getInstance().loadRoundedCorners(iconView, downloadUrl,
                                        DensityUtil.dp2px(96.0f));
                                // A failed upload leaves both the preview and familyIcon
                                // unchanged, so the save then sends the previous cover.
                                familyIcon = downloadUrl;
                            }

                        });
                    }
                });
            }
        });
        GlideUtil.getInstance().loadRoundedCorners(iconView, familyIcon, DensityUtil.dp2px(96.0f));
        noticeEdit.setText(familyNote);
        nameEdit.setText(familyName);
        // Puts the cursor after the last character of the prefilled name.
        nameEdit.setSelection(familyName.length());
        // The counters start from the prefilled text; for example, a name of "abc" shows "3/15"
        // and an empty notice shows "0/300".
        nameCountText.setText(familyName.length() + "/" + nameMaxLength);
        noticeCountText.setText(familyNote.length() + "/" + noticeMaxLength);
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Acts only when the text is already longer than nameMaxLength and the pending
                // edit adds characters; it then deletes the count characters about to be replaced,
                // starting at start.
                if (s.length() > nameMaxLength) {
                    if (after > 0) {
                        ((Editable) s).delete(start, start + count);
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Updates after every edit, so typing a fifth character shows "5/15".
                nameCountText.setText(s.length() + "/" + nameMaxLength);
            }
        });
        noticeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Follows the same rule as the name watcher, but with the 300-character limit for
                // the notice.
                int len = s.length();
                if (len > noticeMaxLength) {
                    if (after > 0) {
                        ((Editable) s).delete(start, start + count);
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                noticeCountText.setText(s.length() + "/" + noticeMaxLength);
            }
        });

        // Runs once at the end of setup; it shows the loading dialog, and that dialog is hidden
        // again when the request finishes.
        checkFamilyName();

    }

    private void onApplyClick(View view) {
        saveFamily();
    }

    /**
     * 名称检测
     */
    void checkFamilyName() {
        showLoadingDialog();
        Map<String, Object> params = new ArrayMap<>();
        // Only the family id is sent; the server decides from it whether the name can be edited.
        params.put("familyId", familyId);
        ServiceProvider.getCallApi().checkFamilyUpdate(RequestBodies.create(params))
                .observe(this, new CommonBaseObserver<>(new ResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        // The result is cast without a check and assumed to hold a list of
                        // CheckBean.
                        onResponse((ApiResponse<List<CheckBean>>) result);
                    }

                    @Override
                    public void onFail(String error) {
                        super.onFail(error);
                        ToastUtil.show(EditFamilyActivity.this, error);
                    }

                    public void onResponse(ApiResponse<List<CheckBean>> rsp) {
                        // Only the first entry is read, and only when its type is "family_name";
                        // any other first entry leaves the hint and the field as they were, while
                        // an empty list hides the hint.
                        if (rsp.getData().size() > 0) {
                            if (rsp.getData().get(0).getType().equals("family_name")) {
                                nameExamineText.setVisibility(View.VISIBLE);
                                nameExamineText.setText("" + rsp.getData().get(0).getHighlightMessage());
                                checkMessage = rsp.getData().get(0).getMessage();
                                // An empty message makes the name editable even for a non-owner,
                                // overriding the earlier owner-based choice, and a non-empty one
                                // locks it.
                                if (TextUtils.isEmpty(checkMessage)) {
                                    nameEdit.setFocusable(true);
                                    nameEdit.setFocusableInTouchMode(true);
                                } else {
                                    nameEdit.setFocusable(false);
                                    nameEdit.setFocusableInTouchMode(false);
                                }
                            }
                        } else {
                            nameExamineText.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Closes the loading dialog that this method opened at its start.
                        hideLoadingDialog();
                    }
                }));
    }


    /**
     * 高亮*
     */
    public void highlightAsterisk(String htmlText, TextView textView) {
        // 将文本转换为可以设置样式的SpannableString
        SpannableString spannable = new SpannableString(htmlText);
        // 设置*为红色
        int start = htmlText.indexOf("*");
        // Colors only the first asterisk, the single character from start to start + 1.
        spannable.setSpan(new ForegroundColorSpan(Color.RED), start, start + 1, 33);

        // 设置到TextView
        textView.setText(spannable);
    }

    private void saveFamily() {
        // A non-empty check message blocks the whole save, including changes to the notice and
        // icon.
        if (!TextUtils.isEmpty(checkMessage)) {
            ToastUtil.show(EditFamilyActivity.this, checkMessage);
            return;
        }
        // The name and notice are read once here; the confirm handler sends these captured values
        // even if the fields are edited while the dialog is open.
        String name = nameEdit.getText().toString();
        String notice = noticeEdit.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show(EditFamilyActivity.this, "公会名称不能为空");
            return;
        }

        // The notice is required just like the name, so a blank notice also stops the save.
        if (TextUtils.isEmpty(notice)) {
            ToastUtil.show(EditFamilyActivity.this, "公会公告不能为空");
            return;
        }

        // The dialog previews the name, cover, notice and nickname the user is about to save;
        // nothing is sent until the right button is pressed.
        CreateFamilyDialog dialog = new CreateFamilyDialog();
        dialog.setFamilyName(name);
        dialog.setCoverUrl(familyIcon);
        dialog.setNotice(notice);
        dialog.setPatriarchName(familyNickname);
        dialog.setLeftButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setRightButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the dialog before the request so it does not stay on screen while the
                // update runs.
                dialog.dismiss();

                Map<String, Object> params = new ArrayMap<>();
                params.put("announcement", notice);
                // Unlike name and notice, familyIcon is read when the user confirms, so an upload
                // that finishes while the dialog is open is still included.
                params.put("cover", familyIcon);
                params.put("title", name);
                params.put("familyId", familyId);

                ServiceProvider.getCallApi().updateFamily(RequestBodies.create(params))
                        .observe(EditFamilyActivity.this, new CommonBaseObserver<>(new ResultCallback() {
                            @Override
                            public void onSuccess(Object result) {
                                onResponse((ApiResponse<Boolean>) result);
                            }

                            @Override
                            public void onFail(String error) {
                                super.onFail(error);
                                ToastUtil.show(EditFamilyActivity.this, error);
                            }

                            // The Boolean in the response is not read; any successful response
                            // shows the toast and closes the screen.
                            public void onResponse(ApiResponse<Boolean> rsp) {
                                ToastUtil.show(EditFamilyActivity.this, "保存成功");
                                finish();
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                // Called whether or not a loading dialog was shown for this
                                // request.
                                hideLoadingDialog();
                            }
                        }));
            }
        });
        dialog.show(getSupportFragmentManager());
    }

}
