/*
 * Collects a new user's profile (gender, avatar, nickname and birthday) and posts it to
 * updateUser. initViews wires the listeners and at once requests a random avatar and nickname for
 * gender 0. Each successful random response, each gender switch and each birthday picked through
 * onBirthPicked calls enableSubmit, the only place submittable becomes true. The flags
 * avatarUploaded and nickNameTouched stop a later gender switch from replacing an uploaded image
 * or a tapped nickname field. A successful submit copies nickname and avatar into the cached
 * profile, then finishRegistration routes to the main screen and closes the login activities.
 */
package com.alritec.module_login.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ColorUtils;
import com.alritec.module_base.bus.ActivityStack;
import com.alritec.module_base.bus.AnalyticsTracker;
import com.alritec.module_base.bus.QiniuUploader;
import com.alritec.module_base.base_ac.BaseAc;
import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.UserInfo;
import com.alritec.module_base.config.UserCache;
import com.alritec.module_base.base_dialog.ChooseTimeDialog;
import com.alritec.module_base.base_dialog.TipsDialog;
import com.alritec.module_base.base_im.common.ToastUtil;
import com.alritec.module_base.base_util.GlideUtil;
import com.alritec.module_base.base_util.PhotoPicker;
import com.alritec.module_base.base_util.RouteNavigator;
import com.alritec.module_base.base_util.FeatureSwitch;
import com.alritec.module_base.base_util.TimeUtils;
import com.alritec.module_login.R;
import com.alritec.module_login.R2;
import com.alritec.module_network.util.RequestBodies;
import com.alritec.module_network.util.Logger;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

public class PerfectInfoAc extends BaseAc {
    @BindView(R2.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R2.id.ivAvtar)
    ImageView ivAvtar;
    @BindView(R2.id.etNickName)
    EditText etNickName;
    @BindView(R2.id.tvMale)
    TextView mTvMale;
    @BindView(R2.id.tvFemale)
    TextView mTvFemale;
    @BindView(R2.id.llSex)
    LinearLayout mLlSex;
    @BindView(R2.id.tvBirth)
    TextView tvBirth;

    /**
     * Sent as the gender field on submit and as the only parameter of the random avatar and
     * nickname requests; only onMaleClick and onFemaleClick change it.
     */
    private int gender = 0;  // 0 男 、1 女
    /**
     * Empty until a random avatar arrives or an upload finishes. While it is empty the gender
     * handlers show a local placeholder drawable, and submitInfo sends whatever value it holds.
     */
    private String avatarUrl = "";
    /**
     * Set only by enableSubmit and never reset, so onSubmitClick checks this flag instead of
     * relying on the button state alone.
     */
    private boolean submittable = false;
    /**
     * Set by the field's click listener; after that, gender switches no longer overwrite the
     * nickname with a random one.
     */
    private boolean nickNameTouched = false;
    /**
     * Set after a successful upload, so gender switches keep the uploaded image instead of
     * requesting a random avatar.
     */
    private boolean avatarUploaded = false;

    /**
     * CLEAR_TOP with SINGLE_TOP reuses an instance already on the stack and finishes the
     * activities above it, instead of stacking a second copy.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, PerfectInfoAc.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.login_ac_perfect_info;
    }

    @Override
    public void initViews() {
        super.initViews();

        tvTitle.setText("完善资料");

        // Marks registration as in progress; finishRegistration clears it only after a successful
        // submit.
        FeatureSwitch.setRegistering(true);

        AnalyticsTracker.getInstance().initAnalytics();

        // Stays disabled until enableSubmit runs, which first happens when a random avatar or
        // nickname response arrives or the user makes a choice.
        tvSubmit.setEnabled(false);

        // Male starts selected to match gender 0; the selected state is what the click handlers
        // check to ignore repeat taps.
        mTvMale.setSelected(true);
        mTvFemale.setSelected(false);

        // The back arrow is hidden on this step.
        ivLeft.setVisibility(View.GONE);

        mTvMale.setOnClickListener(v -> {
            onMaleClick(v);

        });

        mTvFemale.setOnClickListener(v -> {
            onFemaleClick(v);
        });

        ivAvtar.setOnClickListener(v -> {
            onAvatarClick(v);
        });


        tvSubmit.setOnClickListener(v -> {
            onSubmitClick(v);
        });

        etNickName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.log("etNickName onclick");
                nickNameTouched = true;
            }
        });


        // Default birthday text is today's date. The month is shifted by one because Calendar
        // months are zero-based, so March 5 of the current year gives a text ending in 3月5日.
        final Calendar current = Calendar.getInstance();
        final StringBuilder defaultDate = new StringBuilder();
        defaultDate.append(current.get(Calendar.YEAR)).append("年")
                .append(current.get(Calendar.MONTH) + 1).append("月")
                .append(current.get(Calendar.DAY_OF_MONTH)).append("日");

        tvBirth.setText(defaultDate.toString());

        tvBirth.setOnClickListener(v -> {
            onBirthClick(v);
        });


        // Both requests run asynchronously, and each calls enableSubmit when it succeeds.
        loadAvatar(0);
        loadNickName(gender);

    }

    /**
     * Returns at once if male is already selected, so a repeat tap neither shows the dialog nor
     * refetches. Otherwise it restyles both options and sets gender 0. It then requests a new
     * random avatar and nickname unless the user uploaded or touched them, and enables submit.
     */
    private void onMaleClick(View view) {
        if (view.isSelected()) {
            return;
        }

        final TipsDialog tipsDialog = new TipsDialog(this);
        tipsDialog.show();

        mTvFemale.setSelected(false);
        mTvMale.setSelected(true);

        // The placeholder is used only while no avatar URL is set; if a random avatar is already
        // shown, the image stays until loadAvatar's new response replaces it.
        if (TextUtils.isEmpty(avatarUrl)) {
            ivAvtar.setImageResource(R.drawable.ic_male_avatar);
        }

        mTvMale.setBackgroundResource(R.drawable.shape_c20_skyblue_5);

        mTvFemale.setTextColor(ColorUtils.getColor(R.color.darkcyan_6));
        mTvMale.setTextColor(ColorUtils.getColor(R.color.darkgrey_1));

        mTvFemale.setBackgroundResource(0);

        mLlSex.setBackgroundResource(R.drawable.shape_male_bg);

        gender = 0;

        if (!avatarUploaded) {
            loadAvatar(0);
        }
        if (!nickNameTouched) {
            loadNickName(gender);
        }

        enableSubmit();
    }

    /**
     * Mirror of onMaleClick for gender 1, with the pink styling and the female placeholder.
     */
    private void onFemaleClick(View view) {
        if (view.isSelected()) {
            return;
        }

        mTvFemale.setSelected(true);
        mTvMale.setSelected(false);

        if (TextUtils.isEmpty(avatarUrl)) {
            ivAvtar.setImageResource(R.drawable.ic_female_avatar);
        }

        mTvFemale.setBackgroundResource(R.drawable.shape_c20_pink_5);

        mTvFemale.setTextColor(ColorUtils.getColor(R.color.darkgrey_10));
        mTvMale.setTextColor(ColorUtils.getColor(R.color.darkpink_5));

        mTvMale.setBackgroundResource(0);

        mLlSex.setBackgroundResource(R.drawable.shape_female_bg);

        final TipsDialog tipsDialog = new TipsDialog(this);
        tipsDialog.show();

        gender = 1;

        if (!avatarUploaded) {
            loadAvatar(1);
        }
        if (!nickNameTouched) {
            loadNickName(gender);
        }

        enableSubmit();
    }

    /**
     * The picker hands the path of the cropped image to uploadAvatar.
     */
    private void onAvatarClick(View view) {
        PhotoPicker.getInstance()
                .pickCroppedImagePath(this, PerfectInfoAc.this::uploadAvatar);
    }

    /**
     * On success the returned key becomes avatarUrl and is shown as a circle image; this path does
     * not call enableSubmit. On failure a toast appears and the previous avatar stays.
     */
    private void uploadAvatar(String imagePath) {

        QiniuUploader.getInstance().uploadImage(this, imagePath, 0, new QiniuUploader.UploadCallback() {
            @Override
            public void onUploaded(String key) {
                avatarUploaded = true;
                GlideUtil.getInstance().loadCircleIfNotEmpty(ivAvtar, key);
                avatarUrl = key;
            }

            @Override
            public void onFailed() {
                ToastUtil.show(PerfectInfoAc.this, "上传失败");
            }
        });

    }

    /**
     * Submits with confirmRegister true only once submittable is set; otherwise it asks the user
     * to complete the form.
     */
    private void onSubmitClick(View view) {
        if (submittable) {
            submitInfo(true);
        } else {
            ToastUtil.show(this, "请完善资料");
        }
    }

    /**
     * Writes the chosen date in the same 年/月/日 form as the default, using the month exactly as the
     * dialog delivers it. This path does not call enableSubmit.
     */
    private void onBirthClick(View view) {
        final ChooseTimeDialog chooseTimeDialog = new ChooseTimeDialog();
        chooseTimeDialog.setOnDateChosenListener(new ChooseTimeDialog.OnDateChosenListener() {
            @Override
            public void onDateChosen(int year, int month, int day) {
                tvBirth.setText(year + "年" + month + "月" + day + "日");
            }
        });
        chooseTimeDialog.show2(getSupportFragmentManager());
    }

    /**
     * Sends avatar, birthday text, gender, nickname and the confirm flag as one request body. The
     * loading dialog opened here is closed in onFinish.
     */
    private void submitInfo(boolean confirmRegister) {
        showLoadingDialog();


        Map<String, Object> map = new ArrayMap<>();
        map.put("avatar", avatarUrl);
        // The birthday is sent as the displayed text, so its format depends on which path last set
        // tvBirth.
        map.put("birthday", tvBirth.getText().toString());
        map.put("gender", gender);
        map.put("nickname", etNickName.getText().toString());
        map.put("confirmRegister", confirmRegister);

        ServiceProvider.getConfigApi().updateUser(RequestBodies.create(map))
                .observe(this, new CommonBaseObserver<ApiResponse<Boolean>>(new ResultCallback<ApiResponse<Boolean>>() {
                    @Override
                    public void onSuccess(ApiResponse<Boolean> response) {
                        // Own rows (rooms, families) read the cached profile, which still holds the login's.
                        UserInfo cached = UserCache.getInstance().getUserInfo();
                        // Only nickname and avatar are copied into the cached UserInfo, which is
                        // then saved back so the cache holds the new values.
                        cached.setNickname(etNickName.getText().toString());
                        cached.setAvatar(avatarUrl);
                        UserCache.getInstance().saveUserInfo(cached);
                        // Routing starts only after the cache has been saved.
                        finishRegistration();
                    }

                    @Override
                    public void onFail(String message) {
                        super.onFail(message);
                        ToastUtil.show(PerfectInfoAc.this, message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hideLoadingDialog();
                    }
                }));
    }

    /**
     * Builds a year-month-day wheel picker with a fixed start bound, an end bound taken from the
     * current year minus 18, and a fixed preselected date. The chosen date goes to onBirthPicked.
     */
    private void showBirthPicker() {
        final Calendar selectedDate = Calendar.getInstance();

        final Calendar startDate = Calendar.getInstance(); //起始时间
        final Calendar endDate = Calendar.getInstance();   //结束时间

        startDate.set(1962, 1, 23);

        final Calendar current = Calendar.getInstance();
        endDate.set(current.get(Calendar.YEAR) - 18, current.get(Calendar.MONTH), current.get(Calendar.MONTH));

        selectedDate.set(1998, 5, 15);

        //时间选择器
        pickerView = new TimePickerBuilder(this, this::onBirthPicked)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setContentTextSize(20)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .build();
        pickerView.show();
    }

    /**
     * Rebuilt on each showBirthPicker call before being shown.
     */
    private TimePickerView pickerView;

    /**
     * Formats through TimeUtils.formatDate, so this path can give a different text form than the
     * 年/月/日 strings; it also enables submit.
     */
    private void onBirthPicked(Date date, View v) {
        tvBirth.setText(TimeUtils.formatDate(date.getTime()));
        enableSubmit();
    }

    /**
     * Posts the gender and writes the returned nickname into the field, overwriting anything typed
     * there. Callers skip it once nickNameTouched is set.
     */
    private void loadNickName(int gender) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("gender", gender);

        ServiceProvider.getConfigApi().getRandomNickname(RequestBodies.create(map))
                .observe(this, new CommonBaseObserver<ApiResponse<UserInfo>>(new ResultCallback<ApiResponse<UserInfo>>() {
                    @Override
                    public void onSuccess(ApiResponse<UserInfo> response) {
                        etNickName.setText(response.getData().getNickname());
                        enableSubmit();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }));
    }

    /**
     * Stores the random avatar URL in avatarUrl, so submitInfo sends it unless an upload replaces
     * it, then shows it as a circle and enables submit.
     */
    private void loadAvatar(int gender) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("gender", gender);

        ServiceProvider.getConfigApi().getRandomAvatar(RequestBodies.create(map))
                .observe(this, new CommonBaseObserver<ApiResponse<UserInfo>>(new ResultCallback<ApiResponse<UserInfo>>() {
                    @Override
                    public void onSuccess(ApiResponse<UserInfo> response) {
                        avatarUrl = response.getData().getAvatar();

                        GlideUtil.getInstance().loadCircleIfNotEmpty(ivAvtar, avatarUrl);
                        enableSubmit();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }));
    }

    /**
     * Records the register event with the chosen gender and clears the registering flag, then
     * opens the main screen. This activity and the login screens close only in onArrival; onLost
     * does nothing, so the user stays here if navigation is lost.
     */
    private void finishRegistration() {
        AnalyticsTracker.getInstance().trackRegister(gender);
        AnalyticsTracker.getInstance().onRegister();

        FeatureSwitch.setRegistering(false);

        RouteNavigator.navigateToMainWithCallback(this, new RouteNavigator.NavigationCallback() {
            @Override
            public void onArrival() {
                PerfectInfoAc.this.finish();
                // Closes the login screens left in the back stack, so back does not return to them.
                ActivityStack.finishActivitiesByClass(InputCodeAc.class);
                ActivityStack.finishActivitiesByClass(PwdLoginAc.class);
                ActivityStack.finishActivitiesByClass(LoginAc.class);
            }

            @Override
            public void onLost() {

            }
        });
    }

    /**
     * Sets the button and the flag together; nothing sets them back to false, so once enabled the
     * form stays submittable.
     */
    private void enableSubmit() {
        tvSubmit.setEnabled(true);
        submittable = true;
    }

}
