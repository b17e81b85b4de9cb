/*
 * Room-creation screen that collects a title, an optional four-character password, an announcement
 * and a cover image, posts them to the room API and then enters the new room. initViews wires the
 * inputs and seeds the cover from the cached user's avatar. Tapping the avatar replaces the cover
 * through photo picking and upload. The submit view runs submit, which validates the fields,
 * builds the request map and observes the result with this activity as owner.
 */
package com.alritec.room;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alritec.module_base.bus.QiniuUploader;
import com.alritec.module_base.bus.RoomChatManager;
import com.alritec.module_base.bus.callback.RoomJoinCallback;
import com.alritec.module_base.config.UserCache;
import com.alritec.module_base.base_ac.BaseAc;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.CreateRoomBean;
import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_im.common.ToastUtil;
import com.alritec.module_base.base_util.DensityUtil;
import com.alritec.module_base.base_util.GlideUtil;
import com.alritec.module_base.base_util.PhotoPicker;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.util.RequestBodies;
import com.alritec.module_network.bean.ApiResponse;

import java.util.Map;

public class CreatRoomAc extends BaseAc {
    @BindView(R2.id.rvBg)
    RecyclerView rvBg;
    @BindView(R2.id.etTitle)
    EditText etTitle;
    @BindView(R2.id.etPwd)
    EditText etPwd;
    @BindView(R2.id.etAnnouncement)
    EditText etAnnouncement;
    @BindView(R2.id.avaterIv)
    ImageView avaterIv;
    @BindView(R2.id.switch_item)
    Switch switchItem;
    @BindView(R2.id.tvRoomBgTitle)
    TextView tvRoomBg;
    @BindView(R2.id.tvLivexy)
    TextView tvLivexy;
    @BindView(R2.id.tv_faNameCount)
    TextView tv_faNameCount;
    @BindView(R2.id.tv_faNoticeCount)
    TextView tv_faNoticeCount;


    /**
     * Starts this screen with no extras; all input comes from the form.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, CreatRoomAc.class);
        context.startActivity(starter);
    }

    /**
     * Sent as the cover field. It stays null when there is no cached user and no image has been
     * uploaded, because initViews and the upload callback are its only writers.
     */
    private String avatarUrl;

    /**
     * Reassigned on every submit, so a value from an earlier attempt with the switch on is not
     * reused once the switch is off.
     */
    private String password = "";

    /**
     * Caps the title in both the input filter and the counter: typing abc shows 3/15.
     */
    private int maxTitleLength = 15;

    /**
     * Same role for the announcement: at most 300 characters, with the counter reading like
     * 42/300.
     */
    private int maxNoticeLength = 300;

    @Override
    public void initViews() {
        super.initViews();
        // The background title and list stay hidden, and nothing on this screen fills rvBg.
        tvRoomBg.setVisibility(View.GONE);
        rvBg.setVisibility(View.GONE);

        findViewById(R.id.tv_submit).setOnClickListener(this::onSubmitClick);

        if (UserCache.getInstance().getUserInfo() != null) {
            avatarUrl = UserCache.getInstance().getUserInfo().getAvatar();
            GlideUtil.getInstance().loadTransformedList(avaterIv, avatarUrl, DensityUtil.dp2px(10.0F));
        }

        avaterIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chain runs pick, crop, upload, then preview. The cover changes only once the
                // upload returns a URL, and a failed upload keeps the previous avatarUrl.
                PhotoPicker.getInstance().pickCroppedImagePath(CreatRoomAc.this, new PhotoPicker.ImagePathCallback() {
                    @Override
                    public void onSelected(String imagePath) {
                        QiniuUploader.getInstance().uploadImage(CreatRoomAc.this, imagePath, 1, new QiniuUploader.UploadCallback() {
                            @Override
                            public void onFailed() {

                            }

                            @Override
                            public void onUploaded(String fileUrl) {
                                // Both the preview and the value sent on submit switch to the
                                // uploaded URL; the local image path is never sent.
                                GlideUtil.getInstance().loadTransformedList(avaterIv, fileUrl, DensityUtil.dp2px(10.0F));
                                avatarUrl = fileUrl;
                            }
                        });
                    }
                });
            }
        });
        // The filter rejects input beyond the limit, so the counter never goes past 15/15.
        etTitle.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxTitleLength)});
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                tv_faNameCount.setText(s.length() + "/" + maxTitleLength);
            }
        });

        // The announcement counter is refreshed both before and after each edit, and the
        // after-edit value is the one left on screen.
        etAnnouncement.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxNoticeLength)});
        etAnnouncement.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                tv_faNoticeCount.setText(s.length() + "/" + maxNoticeLength);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tv_faNoticeCount.setText(s.length() + "/" + maxNoticeLength);
            }
        });
    }

    private void onSubmitClick(View view) {
        submit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.room_ac_creat_room;
    }

    /**
     * Validation stops at the first failure, shows a toast and sends nothing. The title is checked
     * first, and the password is checked only when the switch is on.
     */
    private void submit() {
        if (TextUtils.isEmpty(etTitle.getText().toString())) {
            ToastUtil.show(this, "请输入房间名称");
            return;
        }
        // Keys are announcement, cover, password, secret and title; RequestBodies turns this map
        // into the request body.
        Map<String, Object> params = new ArrayMap<>();
        params.put("announcement", etAnnouncement.getText().toString());
        params.put("cover", avatarUrl);
        if (switchItem.isChecked()) {
            // Length is taken on the raw field text and must be exactly 4: 1234 passes, while 123
            // or 12345 shows the toast and returns.
            if (etPwd.getText().length() != 4) {
                ToastUtil.show(this, "密码必须为4位");
                return;
            } else {
                password = etPwd.getText().toString().trim();
            }
        } else {
            password = "";
        }
        params.put("password", password);
        // secret mirrors the switch, so the server gets a non-empty password only together with
        // secret set to true.
        params.put("secret", switchItem.isChecked());
        params.put("title", etTitle.getText().toString().trim());
        // The result is observed with this activity as owner. Success shows a toast and joins the
        // room by its id; failure shows the server's message.
        ServiceProvider.getRoomApi().
                createRoom(RequestBodies.create(params))
                .observe(this, new CommonBaseObserver<ApiResponse<CreateRoomBean>>(new ResultCallback<ApiResponse<CreateRoomBean>>() {
                    @Override
                    public void onSuccess(ApiResponse<CreateRoomBean> bean) {
                        ToastUtil.show(CreatRoomAc.this, "创建成功");
                        // Enters the room created by the server, then finishes this screen, so
                        // going back from the room does not show the form again. The join answers
                        // to this screen, so it finishes only once the room is entered.
                        RoomChatManager.getInstance().joinRoomWithCallback(CreatRoomAc.this, String.valueOf(bean.getData().getRoomId()), new RoomJoinCallback() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess() {
                                // Only the success path closes the screen; on error or cancel the
                                // user stays on the form.
                                CreatRoomAc.this.finish();
                            }

                            @Override
                            public void onError(String msg) {
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                    }

                    // Shows the given message as a toast after the base handling in super.onFail
                    // has run.
                    @Override
                    public void onFail(String Message) {
                        super.onFail(Message);
                        ToastUtil.show(CreatRoomAc.this, Message);

                    }

                    @Override
                    public boolean showErrorMsg() {
                        return false;
                    }
                }));

    }

}
