/*
 * Lets the user edit an existing room's title, announcement, cover image, 4-character password and
 * background, then sends the changes to the server. initViews first decides readOnly from the
 * current room's role and the user's type. It then starts two asynchronous loads: loadSettings
 * fills the views, and loadBackgrounds fills the background strip. Finally it wires the cover
 * picker, the text counters and the submit button. The fields coverUrl, password and background
 * are written by these callbacks and by user taps, and submit reads them to build the update
 * request. In readOnly mode only the password switch and password text reach the server.
 */
package com.alritec.room;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alritec.module_base.bus.QiniuUploader;
import com.alritec.module_base.base_ac.BaseAc;
import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.CreateRoomBean;
import com.alritec.module_base.base_api.res_data.RoomBgItemBean;
import com.alritec.module_base.base_api.res_data.RoomInfo;
import com.alritec.module_base.base_api.res_data.RoomSettingInfo;
import com.alritec.module_base.base_im.common.ToastUtil;
import com.alritec.module_base.base_util.DensityUtil;
import com.alritec.module_base.base_util.GlideUtil;
import com.alritec.module_base.base_util.PhotoPicker;
import com.alritec.module_base.bus.RoomChatManager;
import com.alritec.module_base.config.UserCache;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.util.RequestBodies;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*
* 房间设置界面
* */
public class CreatSettingAc extends BaseAc {
    @BindView(R2.id.etTitle)
    EditText etTitle;
    @BindView(R2.id.tv_submit)
    TextView tv_submit;
    @BindView(R2.id.etAnnouncement)
    EditText etAnnouncement;
    @BindView(R2.id.avaterIv)
    ImageView avaterIv;
    @BindView(R2.id.switch_item)
    Switch switchItem;
    @BindView(R2.id.etPwd)
    EditText etPwd;
    @BindView(R2.id.flConver)
    FrameLayout flConver;
    @BindView(R2.id.tvLivexy)
    TextView tvLivexy;
    @BindView(R2.id.tv_faNameCount)
    TextView tv_faNameCount;
    @BindView(R2.id.tv_faNoticeCount)
    TextView tv_faNoticeCount;

    /**
     * Each cap is used twice: once for the input LengthFilter and once for the "n/max" counter
     * text, so changing a value updates both.
     */
    private int titleMaxLength = 15;
    private int noticeMaxLength = 300;
    /**
     * Filled by loadSettings and rewritten by submit from the switch and etPwd. An empty string
     * means the room has no password.
     */
    private String password = "";
    /**
     * Set from the loaded settings or from a finished upload. submit sends whatever it holds at
     * that moment, which is null if neither has happened yet.
     */
    private String coverUrl;
    /**
     * Only a tap on a background item sets this. The item preselected by loadBackgrounds leaves it
     * empty, and then submit leaves the background key out.
     */
    private String background = "";
    /**
     * Holds the server's background URLs. It is used to find the index of the room's current
     * background.
     */
    private List<String> backgrounds = new ArrayList<>();
    private final RoomBgAdapter bgAdapter = new RoomBgAdapter();

    // checker accounts may only change the password
    private Boolean readOnly = false;

    @Override
    public void initViews() {
        super.initViews();

        // With no room info, only a checker user becomes readOnly. With room info, any role other
        // than 2 forces false, and role 2 plus a checker user gives true. Every other case keeps
        // the default false.
        RoomInfo roomInfo = RoomChatManager.getInstance().getRoomInfo();
        if (roomInfo == null) {
            if ("checker".equals(UserCache.getInstance().getUserInfo().getUserType())) {
                readOnly = true;
            }
        } else {
            if (RoomChatManager.getInstance().getRoomInfo().getRole() != 2) {
                readOnly = false;
            } else if ("checker".equals(UserCache.getInstance().getUserInfo().getUserType())) {
                readOnly = true;
            }
        }

        // Both loads run asynchronously. The views and fields are filled when each response
        // arrives, not before the rest of initViews runs.
        loadSettings();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        RecyclerView rvBg = findViewById(R.id.rvBg);
        rvBg.setLayoutManager(layoutManager);
        rvBg.setAdapter(bgAdapter);
        // A tap stores the tapped item's URL in background, and submit sends that URL.
        bgAdapter.setItemClickListener(item -> background = item.getUrl());
        loadBackgrounds();

        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        if (RoomChatManager.getInstance().isOwner()) {
            flConver.setVisibility(View.VISIBLE);

        } else {
            flConver.setVisibility(View.VISIBLE);
        }

        // Setting focusable to false and adding a do-nothing click listener means taps cannot edit
        // the title or announcement. The loaded text is still shown.
        if (readOnly) {
            etTitle.setFocusable(false);
            etTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            etAnnouncement.setFocusable(false);
            etAnnouncement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }

        avaterIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // readOnly users cannot change the cover, because the handler returns before the
                // picker opens.
                if (readOnly) {
                    return;
                }
                PhotoPicker.getInstance().pickCroppedImagePath(CreatSettingAc.this, new PhotoPicker.ImagePathCallback() {
                    @Override
                    public void onSelected(String localPath) {
                        // The upload starts only after a cropped image is chosen. A failed upload
                        // does nothing and leaves coverUrl as it was.
                        QiniuUploader.getInstance().uploadImage(CreatSettingAc.this, localPath, 1, new QiniuUploader.UploadCallback() {
                            @Override
                            public void onFailed() {
                            }

                            @Override
                            public void onUploaded(String url) {
                                // Shows the uploaded image and records its URL. The new cover
                                // reaches the server only on the next submit.
                                GlideUtil.getInstance().loadTransformedList(avaterIv, url, DensityUtil.dp2px(10.0F));
                                coverUrl = url;
                            }
                        });
                    }
                });
            }
        });


        // The filter rejects input past the cap. For example, a 16th character is refused and the
        // counter stays at "15/15".
        etTitle.setFilters(new InputFilter[]{new InputFilter.LengthFilter(titleMaxLength)});
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs on every change, including setText from loadSettings, so a loaded
                // title shows its length right away.
                tv_faNameCount.setText(s.length() + "/" + titleMaxLength);
            }
        });
        etAnnouncement.setFilters(new InputFilter[]{new InputFilter.LengthFilter(noticeMaxLength)});
        etAnnouncement.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // This shows the length before the edit, and afterTextChanged replaces it at once.
                // For example, "hi" plus "!" shows "2/300" and then "3/300".
                tv_faNoticeCount.setText(s.length() + "/" + noticeMaxLength);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                tv_faNoticeCount.setText(s.length() + "/" + noticeMaxLength);
            }
        });
        tv_submit.setText("立即修改");
    }

    private void submit() {
        // The readOnly branch sends only password, secret and roomId. The other branch also sends
        // announcement, cover, title and, if one was tapped, background.
        Map<String, Object> map = new ArrayMap<>();
        if (readOnly) {
            if (switchItem.isChecked()) {
                // With the switch on, the password must be exactly 4 characters. The length is
                // counted on the raw text, but the value stored is trimmed. With the switch off,
                // an empty password and secret=false are sent.
                if (etPwd.getText().length() != 4) {
                    ToastUtil.show(CreatSettingAc.this, "密码必须为4位");
                    return;
                }

                password = etPwd.getText().toString().trim();
            } else {
                password = "";
            }
            map.put("password", password);
            map.put("secret", switchItem.isChecked());
            map.put("roomId", RoomChatManager.getInstance().getRoomId2());
        } else {
            map.put("announcement", etAnnouncement.getText().toString());
            map.put("cover", coverUrl);
            // Same 4-character rule as the readOnly branch. Leaving this branch early by returning
            // sends nothing at all.
            if (switchItem.isChecked()) {
                if (etPwd.getText().length() != 4) {
                    ToastUtil.show(CreatSettingAc.this, "密码必须为4位");
                    return;
                }

                password = etPwd.getText().toString().trim();
            } else {
                password = "";
            }
            map.put("password", password);
            map.put("roomId", RoomChatManager.getInstance().getRoomId2());
            map.put("secret", switchItem.isChecked());
            map.put("title", etTitle.getText().toString().trim());
            // If no background item was tapped, the key is left out of the request.
            if (!TextUtils.isEmpty(background)) {
                map.put("background", background);
            }
        }
        // On success the screen shows a toast and closes. On failure it shows the server's message
        // and stays open, so the user can submit again.
        ServiceProvider.getRoomApi().updateRoom(RequestBodies.create(map))
                .observe(CreatSettingAc.this, new CommonBaseObserver<>(new ResultCallback<ApiResponse<CreateRoomBean>>() {
                    @Override
                    public void onSuccess(ApiResponse<CreateRoomBean> result) {
                        ToastUtil.show(CreatSettingAc.this, "设置成功");
                        finish();
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        ToastUtil.show(CreatSettingAc.this, msg);
                    }

                    @Override
                    public boolean showErrorMsg() {
                        return false;
                    }
                }));
    }


    private void loadSettings() {
        Map<String, Object> map = new ArrayMap<>();
        map.put("roomId", RoomChatManager.getInstance().getRoomId2());
        ServiceProvider.getRoomApi().getSettingInfo(RequestBodies.create(map))
                .observe(this, new CommonBaseObserver<>(new ResultCallback<ApiResponse<RoomSettingInfo>>() {
                    @Override
                    public void onSuccess(ApiResponse<RoomSettingInfo> result) {
                        // Seeding coverUrl from the server means a submit without a new upload
                        // sends the existing cover back.
                        coverUrl = result.getData().getCover();
                        GlideUtil.getInstance().loadTransformedList(avaterIv, result.getData().getCover(), DensityUtil.dp2px(10.0F));
                        etAnnouncement.setText(result.getData().getAnnouncement());
                        etTitle.setText(result.getData().getTitle());
                        password = result.getData().getPassword();
                        // The switch state follows the loaded password: an empty or null password
                        // turns it off, and any value turns it on. For example, "1234" turns it
                        // on, and etPwd shows "1234".
                        if (TextUtils.isEmpty(password)) {
                            switchItem.setChecked(false);
                        } else {
                            switchItem.setChecked(true);
                        }
                        etPwd.setText(password);
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                    }
                }));
    }

    /**
     * Replaces the backgrounds list with the server's list and marks the room's current background
     * as selected, else the first entry. An empty list produces no items.
     */
    private void loadBackgrounds() {
        Map<String, Object> map = new ArrayMap<>();
        map.put("roomId", RoomChatManager.getInstance().getRoomId2());
        ServiceProvider.getAccountApi().getRoomBackgrounds(RequestBodies.create(map))
                .observe(this, new CommonBaseObserver<>(new ResultCallback<ApiResponse<List<String>>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<String>> result) {
                        backgrounds.clear();
                        backgrounds.addAll(result.getData());
                        RoomInfo roomInfo = RoomChatManager.getInstance().getRoomInfo();
                        // indexOf gives -1 when the room's background is not in the list, and
                        // roomInfo being null also gives -1. For example, with [a, b, c] and
                        // current background b, current is 1.
                        int current = roomInfo == null ? -1 : backgrounds.indexOf(roomInfo.getBackground());
                        List<RoomBgItemBean> list = new ArrayList<>();
                        for (int i = 0; i < result.getData().size(); i++) {
                            RoomBgItemBean roomBgItemBean = new RoomBgItemBean();
                            // Math.max turns -1 into 0, so an unknown background selects item 0.
                            // For example, background z with [a, b, c] marks a.
                            if (i == Math.max(current, 0)) {
                                roomBgItemBean.setSelected(true);
                            }
                            roomBgItemBean.setUrl(result.getData().get(i));
                            list.add(roomBgItemBean);
                        }
                        // Hands the adapter a new item list, replacing any items from an earlier
                        // response.
                        bgAdapter.setNewInstance(list);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public boolean showErrorMsg() {
                        return false;
                    }
                }));
    }

    @Override
    protected int getLayoutId() {
        // Supplies the layout whose views the bound fields and the findViewById calls look up.
        return R.layout.room_ac_creat_room;
    }
}
