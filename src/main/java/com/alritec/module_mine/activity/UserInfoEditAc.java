/*
 * Runs the profile editing screen. It shows the cached user's avatar, nickname, gender, birthday,
 * height, signature, city, job and voice clip, plus a draggable grid of up to six photos.
 * initViews fills the form from UserCache. Every onResume then replaces the form with a fresh
 * getUserInfo result, caches that result and chains loadUserCheck, whose review messages gate
 * later avatar and nickname edits. The birthday, height, city, job and avatar pickers each send
 * their one field to updateUser as soon as a value is chosen, while the title bar's right button
 * sends the whole form and closes the screen. Photo edits upload the image, register it and the
 * list order through the photo endpoints, and reload the profile; the fields userInfo, gender,
 * height, jobCode, city and newAvatarUrl carry state between these callbacks.
 */
package com.alritec.module_mine.activity;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.alritec.module_base.BigImgActivity;
import com.alritec.module_base.bus.QiniuUploader;
import com.alritec.module_base.bus.RoomChatManager;
import com.alritec.module_base.base_ac.BaseAc;
import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.JobsConfigBean;
import com.alritec.module_base.base_api.res_data.UserCheck;
import com.alritec.module_base.base_api.res_data.UserInfo;
import com.alritec.module_base.base_dialog.ChooseTimeDialog;
import com.alritec.module_base.base_dialog.PhotosEditDialog;
import com.alritec.module_base.base_im.common.ToastUtil;
import com.alritec.module_base.base_util.CityPicker;
import com.alritec.module_base.base_util.ClickGuard;
import com.alritec.module_base.base_util.DensityUtil;
import com.alritec.module_base.base_util.DialogHelper;
import com.alritec.module_base.base_util.GlideUtil;
import com.alritec.module_base.base_util.HeightPicker;
import com.alritec.module_base.base_util.JobPicker;
import com.alritec.module_base.base_util.PhotoPicker;
import com.alritec.module_base.base_util.StringFormatUtils;
import com.alritec.module_base.config.UserCache;
import com.alritec.module_base.config2.CameraStorage;
import com.alritec.module_base.widget.TySoundView;
import com.alritec.module_mine.GenderSelectDialog;
import com.alritec.module_mine.R;
import com.alritec.module_mine.R2;
import com.alritec.module_mine.adapters.UserInfoEditAdapter;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.util.RequestBodies;
import com.alritec.module_network.bean.ApiResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Extends BaseAc, which supplies mTvRight, showLoadingDialog, hideLoadingDialog and showError. The
 * view fields are bound by ButterKnife through R2 ids, while the click handler compares view ids
 * against R ids.
 */
public class UserInfoEditAc extends BaseAc {

    /**
     * Clicks on the avatar view reach onViewClicked, which matches this view by reference rather
     * than by id.
     */
    @BindView(R2.id.avaterIv)
    ImageView avaterIv;
    @BindView(R2.id.nickNameEt)
    TextView nickNameEt;
    @BindView(R2.id.sexTv)
    TextView sexTv;
    @BindView(R2.id.birthTv)
    TextView birthTv;
    @BindView(R2.id.heightTv)
    TextView heightTv;
    @BindView(R2.id.etSign)
    TextView etSign;
    @BindView(R2.id.rvPhotos)
    RecyclerView rvPhotos;
    @BindView(R2.id.ereaTv)
    TextView ereaTv;
    @BindView(R2.id.jobTv)
    TextView jobTv;
    @BindView(R2.id.llJob)
    LinearLayout llJob;
    @BindView(R2.id.llHeight)
    LinearLayout llHeight;
    /**
     * Shown only when the loaded profile has a voice URL; otherwise tvRecord takes its place.
     */
    @BindView(R2.id.soundView)
    TySoundView soundView;
    @BindView(R2.id.tvRecord)
    TextView tvRecord;
    @BindView(R2.id.tvDes)
    TextView tvDes;
    @BindView(R2.id.llSound)
    ConstraintLayout llSound;
    /**
     * loadUserCheck makes this visible while the avatar review message is non-empty and hides it
     * when that message is empty.
     */
    @BindView(R2.id.tv_shen)
    TextView tv_shen;
    /**
     * Holds the highlight message of the last non-avatar entry returned by the review check.
     */
    @BindView(R2.id.tv_nameExamine)
    TextView tv_nameExamine;
    /**
     * Shows the server photo count as "(n/6)". The count is taken before the add placeholder is
     * appended.
     */
    @BindView(R2.id.tvPhotoNumber)
    TextView tvPhotoNumber;

    /**
     * Starts the screen with no extras; everything it shows comes from UserCache and the server.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, UserInfoEditAc.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_ac_edit_user_info;
    }
    /**
     * Starts as the cached profile, which may be null, and is replaced by each reload.
     * saveUserInfo does nothing while this is null.
     */
    private UserInfo userInfo;
    private TimePickerView pickerView;
    private UserInfoEditAdapter photoAdapter;
    /**
     * onSexClick treats -1 as unset, and any other value makes taps on the sex row do nothing. A
     * chosen value is held here and reaches the server only through saveUserInfo.
     */
    private int gender;
    /**
     * A value of 0 or less counts as unset, so saveUserInfo and saveHeight leave the height key
     * out.
     */
    private int height;
    private int voiceSec;

    /**
     * Filled by loadUserCheck. When non-empty, the nickname row shows it as a toast instead of
     * opening the editor.
     */
    private String nameExamineMessage = "";
    /**
     * Same rule for the avatar: when non-empty, the avatar click only shows this message, and
     * loadUserCheck also shows tv_shen.
     */
    private String avatarMessage = "";

    @Override
    public void initViews() {
        super.initViews();
        // Turns the right title button into the save button; onSaveClick sends the whole form and
        // closes the screen on success.
        mTvRight.setText("完成");
        mTvRight.setTextColor(ColorUtils.getColor(R.color.darkgrey_1));
        mTvRight.setPadding(DensityUtil.dp2px(14f), DensityUtil.dp2px(6f), DensityUtil.dp2px(14f),DensityUtil.dp2px(6f));
        mTvRight.setBackgroundResource(R.drawable.common_button_enabled_style);
        mTvRight.setOnClickListener(this::onSaveClick);
        photoAdapter = new UserInfoEditAdapter();
        // Uses three columns. Six photos, or fewer plus one add cell, means at most six cells in
        // two rows.
        final GridLayoutManager manager = new GridLayoutManager(this, 3);
        rvPhotos.setLayoutManager(manager);
        final OnItemDragListener dragListener = new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                //开始拖拽
                int endColor = Color.rgb(245, 245, 245);
                // ValueAnimator.ofArgb needs API 21, hence the version check. The animator runs
                // 300 ms from white to rgb(245, 245, 245); older devices start the drag without
                // it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    final ValueAnimator animator = ValueAnimator.ofArgb(Color.WHITE, endColor);
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                        }
                    });
                    animator.setDuration(300);
                    animator.start();
                }
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder viewHolder, int pos, RecyclerView.ViewHolder target, int pos2) {
                //拖拽中

            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                //结束拖拽
                int endColor = Color.rgb(245, 245, 245);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    final ValueAnimator animator = ValueAnimator.ofArgb(endColor,Color.WHITE );
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {

                        }
                    });
                    animator.setDuration(300);
                    animator.start();
                }
                // By drop time the draggable module has already reordered the adapter data, so the
                // new order is sent. savePhotoList drops the empty add cell wherever it was
                // dragged, and success reloads the grid.
                savePhotoList(photoAdapter.getData());
            }
        };
        // Only drag is enabled, so photos can be reordered but not swiped away; deletion goes
        // through the edit dialog.
        photoAdapter.getDraggableModule().setSwipeEnabled(false);
        photoAdapter.getDraggableModule().setDragEnabled(true);
        photoAdapter.getDraggableModule().setOnItemDragListener(dragListener); //设置拖拽监听
        photoAdapter.getDraggableModule().getItemTouchHelperCallback().setSwipeMoveFlags(48); //设置拖拽方向
        rvPhotos.setAdapter(photoAdapter);
        tvDes.setText("上传清晰的真实照片更容易结交朋友");
        // A tap on the empty add cell starts an upload; a tap on a photo opens the edit dialog for
        // that position.
        photoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The empty string marks the add cell that addPlaceholder appends.
                if(photoAdapter.getData().get(position).isEmpty()) {
                    Map<String, Object> map0 = new ArrayMap<>();
                    map0.put("type", CameraStorage.PhotoScene.PHOTO_ALBUM.getValue());
                    // Checks the album scene first. handleResponse does not read the returned
                    // Boolean, so any successful response goes on to the picker, and a failure
                    // only shows its message.
                    ServiceProvider.getConfigApi().checkLock(RequestBodies.create(map0)).observe(UserInfoEditAc.this,
                                        new CommonBaseObserver<>(new ResultCallback() {
                                        @Override
                                        public void onSuccess(Object data) {
                                            //******请求OK*****
                                            handleResponse((ApiResponse) data);
                                        }

                                        /**
                                         * 处理请求结果  相册上传图片
                                         *
                                         * @param response
                                         */
                                        public void handleResponse(ApiResponse<Boolean> response) {

                                            // Checks the profile's list rather than the adapter.
                                            // More than six entries stops with a toast before the
                                            // picker opens.
                                            if (userInfo.getPhotoList().size() > 6) {
                                                ToastUtil.show(UserInfoEditAc.this, "最多上传6张图片");
                                                return;
                                            }
                                            // The picker returns a cropped local file path, which
                                            // uploadPicture uploads before anything is sent to the
                                            // profile.
                                            PhotoPicker.getInstance().pickCroppedImagePath(UserInfoEditAc.this, (imagePath) -> {
                                                //上传图片
                                                uploadPicture(imagePath);
                                            });
                                        }

                                        /**
                                         * 相册选图成功后上传图片
                                         *
                                         * @param imagePath
                                         */
                                        private void uploadPicture(String imagePath) {
                                            QiniuUploader.getInstance().uploadImage(UserInfoEditAc.this, imagePath, 3, new QiniuUploader.UploadCallback() {
                                                @Override
                                                public void onFailed() {
                                                }

                                                @Override
                                                public void onUploaded(String imageUrl) {
                                                    // Index -1 tells savePhoto to append. It registers
                                                    // the URL and then reloads the whole profile instead
                                                    // of editing the adapter.
                                                    savePhoto(-1, imageUrl);
                                                }
                                            });
                                        }

                                        @Override
                                        public void onFail(String msg) {
                                            super.onFail(msg);
                                            ToastUtil.show(UserInfoEditAc.this, msg);
                                        }
                                    }));

                    return;
                }
                // For an existing photo, the dialog offers delete, full-size view and replace, and
                // each choice dismisses the dialog first.
                PhotosEditDialog dialog = new PhotosEditDialog();
                dialog.setListener(new PhotosEditDialog.PhotosEditListener() {
                    @Override
                    public void onDelete() {
                        dialog.dismiss();
                        List<String> items = photoAdapter.getData();
                        // position is the one captured when the photo was tapped. The adapter's
                        // list is changed in place and then sent, and the reload after success
                        // redraws the grid. For example, deleting position 1 of [a, b, c, ""]
                        // sends [a, c].
                        items.remove(position);
                        savePhotoList(items);
                    }

                    @Override
                    public void onShowBigImg() {
                        dialog.dismiss();
                        //预览大图界面
                        BigImgActivity.start(UserInfoEditAc.this, position,photoAdapter.getData());
                    }

                    @Override
                    public void onReplace() {
                        dialog.dismiss();
                        PhotoPicker.getInstance().pickCroppedImagePath(UserInfoEditAc.this, (imagePath) -> {
                            // The replacement keeps the tapped position so that savePhoto can put
                            // the new URL at that index.
                            uploadReplacement(position, imagePath);
                        });
                    }

                    private void uploadReplacement(int i, String imagePath) {
                        QiniuUploader.getInstance().uploadImage(UserInfoEditAc.this, imagePath, 3, new QiniuUploader.UploadCallback() {
                            @Override
                            public void onFailed() {

                            }

                            @Override
                            public void onUploaded(String imageUrl) {
                                //上传完 更新接口
                                savePhoto(i, imageUrl);
                            }
                        });
                    }
                });
                dialog.show2(getSupportFragmentManager());
            }
        });

        // Fills the form from the cache at once. When nothing is cached the method returns early,
        // leaving the fields blank. onResume's reload then fills the fields and sets the sex
        // row's click listener.
        userInfo = UserCache.getInstance().getUserInfo();
        if (userInfo == null) {
            return;
        }
        // Draws the cached avatar with a 101 dp argument; the reload later draws it again with
        // loadCircleIfNotEmpty.
        GlideUtil.getInstance().loadTransformed(avaterIv, userInfo.getAvatar(), DensityUtil.dp2px(101f));
        nickNameEt.setText(userInfo.getNickname());
        // Gender is copied here so that onSexClick sees the cached value before the reload
        // arrives.
        gender = userInfo.getGender();
        sexTv.setText(StringFormatUtils.genderText(userInfo.getGender()));
        birthTv.setText(userInfo.getBirthday());
        // A height of 0 or less leaves the row's layout text unchanged.
        if (userInfo.getHeight() > 0) {
            heightTv.setText(userInfo.getHeight() + "cm");
        }
        jobTv.setText(userInfo.getJob());
        // An empty signature leaves the field empty: the layout's hint shows the placeholder,
        // which is then neither saved nor handed to the sign editor.
        etSign.setText(userInfo.getSignature());

        sexTv.setOnClickListener(this::onSexClick);
    }

    private void onSaveClick(View view){
        // Returns without saving when ClickGuard.isFastClick reports a rapid repeat, so a quick
        // double press sends one update.
        if (ClickGuard.isFastClick()) return;
        saveUserInfo();
    }

    private void onSexClick(View view) {
        // Gender can only be chosen while it is -1. After a choice the field holds that value, so
        // later taps are ignored.
        if (gender != -1) {
            return;
        }

        GenderSelectDialog dialog = new GenderSelectDialog();
        dialog.show(getSupportFragmentManager());
        dialog.setListener(new GenderSelectDialog.GenderSelectListener() {
            @Override
            public void onGenderSelected(int gender) {
                // The choice updates only the field and the label; it is sent when the save button
                // runs saveUserInfo.
                UserInfoEditAc.this.gender = gender;
                sexTv.setText(StringFormatUtils.genderText(gender));
            }
        });
    }

    /**
     * Stays empty until an avatar upload finishes. saveAvatar sends it, and saveUserInfo sends it
     * too, whether empty or not.
     */
    private String newAvatarUrl = "";
    private String city="";
    /**
     * 加载个人信息资质审查
     */
    void loadUserCheck(){
        ArrayMap<String, Object> map = new ArrayMap<>();
        ServiceProvider.getConfigApi().checkUpdate(RequestBodies.create(map))
                .observe(this, new CommonBaseObserver<>(new ResultCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        handleResponse((ApiResponse) data);
                    }

                    public void handleResponse(ApiResponse<List<UserCheck>> response) {

                        // Any exception inside, such as one from null data or a null highlight
                        // message, is swallowed, and the views keep what the previous run set.
                        try {
                            if (response.getData().size()>0){
                                for (int i = 0; i < response.getData().size(); i++) {
                                    if ("avatar".equals(response.getData().get(i).getType())) {
                                        // An empty highlight message falls back to the default
                                        // upload hint; otherwise the highlight text replaces it.
                                        tvDes.setText(response.getData().get(i).getHighlightMessage().equals("")?"上传清晰的真实照片更容易结交朋友":""+response.getData().get(i).getHighlightMessage());
                                        avatarMessage = ""+response.getData().get(i).getMessage();
                                        if (TextUtils.isEmpty(avatarMessage)){
                                            tv_shen.setVisibility(View.GONE);
                                        }else {
                                            // With a pending avatar message, the hint is replaced
                                            // and the avatar view is redrawn from userInfo. That
                                            // is the profile's current avatar, not the URL that
                                            // saveAvatar just drew.
                                            tvDes.setText("审核通过后，头像会自动变更为最新展示");
                                            tv_shen.setVisibility(View.VISIBLE);
                                            GlideUtil.getInstance().loadCircleIfNotEmpty(avaterIv, userInfo.getAvatar());
                                        }
                                    } else {
                                        tv_nameExamine.setText(""+response.getData().get(i).getHighlightMessage());
                                        nameExamineMessage = ""+response.getData().get(i).getMessage();
                                    }
                                }
                            }
                        }catch (Exception e){

                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadUserInfo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopSound();
    }

    /**
     * Sends every form field in one request: birthday, trimmed nickname and signature as the views
     * show them, gender, jobCode, city, the new avatar URL, and height when it is above 0. Success
     * shows a toast and finishes the activity. The voice clip and photos are not part of this
     * request.
     */
    private void saveUserInfo() {
        if (userInfo == null) {
            return;
        }
        Map<String, Object> map = new ArrayMap<>();
        map.put("avatar",newAvatarUrl);
        map.put("birthday",birthTv.getText().toString());
        map.put("gender",gender);
        map.put("nickname",nickNameEt.getText().toString().trim());
        map.put("signature",etSign.getText().toString());
        map.put("jobCode",jobCode);
        map.put("city",city);
        if (height > 0){
            map.put("height",height);
        }
        ServiceProvider.getConfigApi().updateUser(RequestBodies.create(map)).observe(this,
                new CommonBaseObserver<>(new ResultCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        //******请求OK*****
                        handleResponse((ApiResponse) data);
                    }

                    public void handleResponse(ApiResponse<Boolean> response) {
                        ToastUtil.show(UserInfoEditAc.this,"修改成功");
                        finish();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }));
    }

    /**
     * Sends only the avatar key. On success the avatar view shows the uploaded URL at once,
     * without waiting for a reload.
     */
    private void saveAvatar() {
        Map<String, Object> map = new ArrayMap<>();
        map.put("avatar",newAvatarUrl);
        ServiceProvider.getConfigApi().updateUser(RequestBodies.create(map)).observe(this,
                new CommonBaseObserver<>(new ResultCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        //******请求OK*****
                        handleResponse((ApiResponse) data);
                    }

                    public void handleResponse(ApiResponse<Boolean> response) {
                        GlideUtil.getInstance().loadCircleIfNotEmpty(avaterIv, newAvatarUrl);
                        ToastUtil.show(UserInfoEditAc.this,"修改成功");
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        ToastUtil.show(UserInfoEditAc.this, msg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }));
    }

    /**
     * Reads the text the birthday picker has just set, so that text must be written before this
     * call.
     */
    private void saveBirthday() {
        Map<String, Object> map = new ArrayMap<>();
        map.put("birthday",birthTv.getText().toString());
        updateUserInfo(map);
    }

    private void saveJob() {
        Map<String, Object> map = new ArrayMap<>();
        map.put("jobCode",jobCode);
        updateUserInfo(map);
    }

    private void saveCity() {
        Map<String, Object> map = new ArrayMap<>();
        map.put("city",city);
        updateUserInfo(map);
    }

    /**
     * With a height of 0 or less, the request body carries no fields at all.
     */
    private void saveHeight() {
        Map<String, Object> map = new ArrayMap<>();
        if (height > 0){
            map.put("height",height);
        }
        updateUserInfo(map);
    }

    /**
     * voiceUrl and voiceSec are sent together, and only when voiceUrl is non-empty; otherwise the
     * body is empty.
     */
    private void saveVoice() {
        Map<String, Object> map = new ArrayMap<>();
        if (!TextUtils.isEmpty(voiceUrl)){
            map.put("voiceUrl",voiceUrl);
            map.put("voiceSec",voiceSec);
        }
        updateUserInfo(map);
    }

    /**
     * Sends all single-field updates. Success shows a toast but neither reloads nor closes, so the
     * shown values stay as the picker set them until the next onResume.
     */
    private void updateUserInfo(Map<String, Object> map){
        ServiceProvider.getConfigApi().updateUser(RequestBodies.create(map)).observe(this,
                new CommonBaseObserver<>(new ResultCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        //******请求OK*****
                        handleResponse((ApiResponse) data);
                    }

                    public void handleResponse(ApiResponse<Boolean> response) {
                        ToastUtil.show(UserInfoEditAc.this,"修改成功");
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        ToastUtil.show(UserInfoEditAc.this, msg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }));
    }

    /**
     * Builds the date as year-month-day and pads only the day. For example, year 1995, month 3 and
     * day 7 give "1995-3-07", while day 12 gives "1995-3-12"; the month is never padded. The text
     * goes to the view and to userInfo before saveBirthday sends it.
     */
    private void showBirthPicker() {
        ChooseTimeDialog dialog = new ChooseTimeDialog();
        dialog.setOnDateChosenListener((year, month, day) -> {
            if(day <10){
                birthTv.setText(year + "-" + month + "-0" + day);
                userInfo.setBirthday(year + "-" + month + "-0" + day);
            }else{
                birthTv.setText(year + "-" + month + "-" + day);
                userInfo.setBirthday(year + "-" + month + "-" + day);
            }
            saveBirthday();
        });
        dialog.show2(getSupportFragmentManager());
    }

    /**
     * Fetches the profile and rewrites the whole form from it. It also refreshes the cache, resets
     * city and jobCode, and ends by calling loadUserCheck.
     */
    private void loadUserInfo() {
        Map<String, Object> map = new ArrayMap<>();
        map.put("targetUserId","");
        ServiceProvider.getConfigApi().getUserInfo(RequestBodies.create(map)).observe(this,
                new CommonBaseObserver<>(new ResultCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        //******请求OK*****
                        handleResponse((ApiResponse) data);
                    }

                    public void handleResponse(ApiResponse<UserInfo> response) {
                        // Writes the cache first, so a later initViews fills the form from this
                        // data.
                        UserCache.getInstance().saveUserInfo(response.getData());
                        userInfo = response.getData();
                        // Counts before addPlaceholder appends the add cell. Four photos show
                        // "(4/6)" and give five grid cells, while six photos give six cells and no
                        // add cell.
                        tvPhotoNumber.setText("("+response.getData().getPhotoList().size()+"/6)");
                        GlideUtil.getInstance().loadCircleIfNotEmpty(avaterIv, response.getData().getAvatar());
                        photoAdapter.setList(addPlaceholder(response.getData().getPhotoList()));
                        nickNameEt.setText(response.getData().getNickname());
                        sexTv.setText(StringFormatUtils.genderText(response.getData().getGender()));
                        gender = response.getData().getGender();
                        // Sets the listener here as well, because initViews returns before setting
                        // it when the cache was empty.
                        sexTv.setOnClickListener(UserInfoEditAc.this::onSexClick);
                        birthTv.setText(response.getData().getBirthday());
                        if (response.getData().getHeight() > 0) {
                            heightTv.setText(response.getData().getHeight() + "cm");
                        }
                        jobTv.setText(response.getData().getJob());
                        etSign.setText(response.getData().getSignature());
                        // The area field shows the saved city on each reload.
                        ereaTv.setText(response.getData().getCity());
                        height=response.getData().getHeight();
                        // Keeps jobCode as a string. It preselects the JobPicker and is sent by
                        // saveJob and saveUserInfo.
                        jobCode = String.valueOf(response.getData().getJobCode());
                        // city is cleared on every reload, including each onResume. saveUserInfo
                        // therefore only sends a city picked since the last reload, and sends an
                        // empty string otherwise, which leaves the saved city as it is.
                        city = "";
                        // With no voice clip, the record prompt is shown. With a clip, the player
                        // gets its path and duration, and the prompt becomes INVISIBLE so that it
                        // keeps its space.
                        if(TextUtils.isEmpty(response.getData().getVoiceUrl())){
                            soundView.setVisibility(View.GONE);
                            tvRecord.setVisibility(View.VISIBLE);
                        }else{
                            soundView.setVisibility(View.VISIBLE);
                            soundView.setPath(response.getData().getVoiceUrl());
                            soundView.setDuration(response.getData().getVoiceSec());
                            tvRecord.setVisibility(View.INVISIBLE);
                        }
                        // Runs after userInfo is set, because loadUserCheck reads userInfo's
                        // avatar when an avatar review is pending.
                        loadUserCheck();

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }));
    }

    //不足6张时加一个空项占位 显示添加按钮
    public List<String> addPlaceholder(List<String> list){
        // Changes the given list in place and returns that same list. With 0 photos the grid gets
        // one add cell; with 6 the list is unchanged and no add cell appears.
        if (list.size() < 6){
            list.add("");
        }
        return list;
    }

    /**
     * Handles all listed rows. Each tap is matched by a separate if, and only one branch fits a
     * given view; rapid repeat taps are dropped.
     */
    @OnClick({R2.id.avaterIv, R2.id.llJob, R2.id.llHeight, R2.id.llSign, R2.id.llCity, R2.id.llBirth, R2.id.llNickName, R2.id.llSound})
    public void onViewClicked(View view) {
        if (ClickGuard.isFastClick()) return;
        int id = view.getId();
        if (id == R.id.llSound) {
            // Passes 30 to recordSound as the recording limit.
            recordSound(30);
        }
        if(id == R.id.llBirth){
            //生日
            showBirthPicker();
        }
        //地区
        if(id == R.id.llCity){
            // Stores the picked value in city, shows it, and sends it at once through saveCity.
            CityPicker.showCityPicker(this, new CityPicker.CitySelectListener() {
                @Override
                public void onCitySelected(String provinceString) {
                    city = provinceString;
                    ereaTv.setText(city);
                    saveCity();
                }
            });
        }
        if (view == avaterIv) {
            Map<String, Object> map0 = new ArrayMap<>();
            map0.put("type", CameraStorage.PhotoScene.AVATAR.getValue());
            // Checks the avatar scene first. On success loadUserCheck starts a fresh review
            // request, but the avatarMessage tested next still comes from the previous check.
            ServiceProvider.getConfigApi().checkLock(RequestBodies.create(map0)).observe(this,
                                new CommonBaseObserver<>(new ResultCallback() {
                                        @Override
                                        public void onSuccess(Object data) {
                                            //******请求OK*****
                                            handleResponse((ApiResponse) data);
                                        }

                                        /**
                                         * 头像修改校验
                                         *
                                         * @param response
                                         */
                                        public void handleResponse(ApiResponse<Boolean> response) {
                                            loadUserCheck();
                                            if (!TextUtils.isEmpty(avatarMessage)){
                                                ToastUtil.show(UserInfoEditAc.this, avatarMessage);
                                             return;
                                            }

                                            PhotoPicker.getInstance().pickCroppedImagePath(UserInfoEditAc.this, (imagePath) -> {
                                                //上传图片
                                                uploadAvatar(imagePath);
                                            });
                                        }

                                        /**
                                         * 头像选图成功后上传图片
                                         *
                                         * @param imagePath
                                         */
                                        private void uploadAvatar(String imagePath) {
                                            // Avatars go to the uploader with 0, where album
                                            // photos pass 3.
                                            QiniuUploader.getInstance().uploadImage(UserInfoEditAc.this, imagePath, 0, new QiniuUploader.UploadCallback() {
                                                @Override
                                                public void onFailed() {
                                                }

                                                @Override
                                                public void onUploaded(String imageUrl) {
                                                    // Sets the field before saveAvatar because
                                                    // saveAvatar reads it; saveUserInfo later sends the
                                                    // same URL.
                                                    newAvatarUrl = imageUrl;
                                                    saveAvatar();
                                                }
                                            });
                                        }

                                        @Override
                                        public void onFail(String msg) {
                                            super.onFail(msg);
                                            ToastUtil.show(UserInfoEditAc.this, msg);
                                        }
                                    }));


        }
        //昵称
        if (id == R.id.llNickName) {

            Map<String, Object> map0 = new ArrayMap<>();
            map0.put("type", CameraStorage.PhotoScene.NICKNAME.getValue());
            // Applies the same gate as the avatar, using the nickname scene and
            // nameExamineMessage. When the message is empty, the nickname editor opens with the
            // current text.
            ServiceProvider.getConfigApi().checkLock(RequestBodies.create(map0)).observe(this,
                                new CommonBaseObserver<>(new ResultCallback() {
                                        @Override
                                        public void onSuccess(Object data) {
                                            //******请求OK*****
                                            handleResponse((ApiResponse) data);
                                        }

                                        /**
                                         * 昵称修改校验
                                         *
                                         * @param response
                                         */
                                        public void handleResponse(ApiResponse<Boolean> response) {
                                            loadUserCheck();
                                            if (!TextUtils.isEmpty(nameExamineMessage)){
                                                ToastUtil.show(UserInfoEditAc.this,nameExamineMessage );
                                                return;
                                            }
                                            EditNickNameAc.launch(UserInfoEditAc.this, nickNameEt.getText().toString());
                                        }

                                        @Override
                                        public void onFail(String msg) {
                                            super.onFail(msg);
                                            ToastUtil.show(UserInfoEditAc.this, msg);
                                        }
                                    }));

        }
        if (id == R.id.llSign) {
            // Opens the signature editor with the text currently shown.
            EditSignAc.launch(this, etSign.getText().toString());
        }
        if (id == R.id.llHeight) {
            // Passes heightTv and the current height to the picker. The callback only stores the
            // value and calls saveHeight, leaving the row's text to the picker.
            HeightPicker.showHeightPicker(this, heightTv, new HeightPicker.HeightSelectListener() {
                @Override
                public void onHeightSelected(int height) {
                    UserInfoEditAc.this.height = height;
                    saveHeight();
                }
            }, height);
        }
        if (id == R.id.llJob) {
            // The loading dialog stays up for the job config request and is hidden in onFinish.
            showLoadingDialog();
            ServiceProvider
                    .getAccountApi()
                    .getJobsConfig()
                    .observe(this, new
                            CommonBaseObserver<>(new ResultCallback() {
                                @Override
                                public void onSuccess(Object data) {
                                    //******请求OK*****
                                    handleResponse((ApiResponse) data);
                                }

                                public void handleResponse(ApiResponse<List<JobsConfigBean>> response) {
                                    // The current jobCode preselects the picker. A choice replaces
                                    // jobCode and is sent at once through saveJob.
                                    JobPicker.showJobPicker(UserInfoEditAc.this, jobTv, response.getData(),
                                            new JobPicker.JobSelectListener() {
                                                @Override
                                                public void onJobSelected(String job) {
                                                    jobCode = job;
                                                    saveJob();
                                                }
                                            },  jobCode);

                                }

                                // Shows errors that carry a code as a toast here, and showErrorMsg
                                // returns false.
                                @Override
                                public void onErrorCode(int code, String msg) {
                                    super.onErrorCode(code, msg);
                                    ToastUtil.show(UserInfoEditAc.this,msg);
                                }
                                @Override
                                public void onFinish() {
                                    super.onFinish();
                                    hideLoadingDialog();
                                }
                                @Override
                                public boolean showErrorMsg() {
                                    return false;
                                }
                            }));
        }
    }

    /**
     * Registers an uploaded URL through uploadPhoto. For an index below 0 the photo is new and the
     * profile is reloaded. Otherwise the URL replaces entry i and savePhotoList resends the whole
     * list in order, which reloads in turn. For example, replacing position 1 of [a, b, c, ""]
     * with x sends [a, x, c].
     */
    private void savePhoto(int i, String imageUrl) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("url",imageUrl);
        ServiceProvider.getConfigApi().uploadPhoto(RequestBodies.create(map)).observe(this,
                new CommonBaseObserver<>(new ResultCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        //******请求OK*****
                        handleResponse((ApiResponse) data);
                    }

                    public void handleResponse(ApiResponse<Boolean> response) {
                        if (i < 0) {
                            loadUserInfo();
                        } else {
                            List<String> items = photoAdapter.getData();
                            items.set(i, imageUrl);
                            photoAdapter.setList(items);
                            savePhotoList(items);
                        }
                    }

                    @Override
                    public void onErrorCode(int code, String msg) {
                        super.onErrorCode(code, msg);
                        ToastUtil.show(UserInfoEditAc.this,msg);
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        // On failure, calls showError from BaseAc.
                        showError();
                    }
                }));
    }

    private void savePhotoList(List<String> items) {
        // The list is sent in adapter order, without the empty placeholder, as "urlList", and
        // success triggers a full reload.
        List<String> urls = new ArrayList<>();
        // Drops empty entries wherever they sit. After a drag leaves [a, "", b], the request sends
        // [a, b].
        for (String url : items) {
            if (!TextUtils.isEmpty(url)) {
                urls.add(url);
            }
        }
        Map<String, Object> map = new ArrayMap<>();
        map.put("urlList",urls);
        ServiceProvider.getConfigApi().setPhoto(RequestBodies.create(map)).observe(this,
                new CommonBaseObserver<>(new ResultCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        //******请求OK*****
                        handleResponse((ApiResponse) data);
                    }

                    public void handleResponse(ApiResponse<Boolean> response) {
                        loadUserInfo();
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        showError();
                    }
                }));
    }

    private String jobCode = "";
    private String voiceUrl = "";
    /**
     * Blocked while RoomChatManager has a non-empty room id; a toast then asks the user to leave
     * first. Otherwise it requests RECORD_AUDIO with an explanation dialog. Once permission is
     * granted it opens the recording route with recordTime set to maxDuration; denial does
     * nothing.
     */
    private void recordSound(int maxDuration) {
        if(!TextUtils.isEmpty(RoomChatManager.getInstance().getRoomId2())){
            ToastUtil.show(this,"房间中，请退出后使用~");
            return;
        }
        DialogHelper.requestPermissions(this, "麦克风权限申请", "为了发送语音消息、语音通话或连麦功能目的，需获取麦克风权限，不授权将无法使用上述功能。",
                new DialogHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        ARouter.getInstance().build("/module_base/SOUND_RECORD")
                                .withInt("recordTime",maxDuration).navigation();
                    }

                    @Override
                    public void onDenied() {
                    }
                }, Manifest.permission.RECORD_AUDIO);
    }

    private void stopSound() {
    }
}
