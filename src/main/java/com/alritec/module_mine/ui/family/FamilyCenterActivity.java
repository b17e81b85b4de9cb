/*
 * Shows one family's detail page for the id passed in the launch intent, and lets the user join
 * it, ask to leave it or withdraw a pending request. On every resume it fires four independent
 * requests. The detail call fills the header through bindCenterInfo. The status call stores the
 * user's own family status, which decides the action button's label and what a tap on it does. The
 * room and member calls fill the two lists. The familyId read in initViews feeds every request,
 * and the static MineFg.familyId is compared with it to pick the title, the arrow and whether the
 * member list can be opened.
 */
package com.alritec.module_mine.ui.family;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.alritec.module_base.base_ac.BaseAc;
import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.FamilyCenterInfoBean;
import com.alritec.module_base.base_api.res_data.FamilyIdBean;
import com.alritec.module_base.base_api.res_data.FamilyMemberBean;
import com.alritec.module_base.base_api.res_data.FamilyRoomBean;
import com.alritec.module_base.base_dialog.LongTipsDialog;
import com.alritec.module_base.base_im.common.ToastUtil;
import com.alritec.module_base.base_util.GlideUtil;
import com.alritec.module_base.base_util.RankUtil;
import com.alritec.module_base.bus.RoomChatManager;
import com.alritec.module_mine.R;
import com.alritec.module_mine.fragment.MineFg;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.util.RequestBodies;

import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * @description: 公会中心
 */
public class FamilyCenterActivity extends BaseAc implements View.OnClickListener {
    /**
     * Launches the page for the given family id. The id is stored under FAMILY_ID and read back
     * once in initViews, so a caller building its own Intent must use that same key.
     */
    public static void start(Context context, String familyId) {
        Intent starter = new Intent(context, FamilyCenterActivity.class);
        starter.putExtra(FAMILY_ID, familyId);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_family_center;
    }

    /**
     * Reloads all four data sets each time the page comes to the front, so changes made on the
     * screens opened from here show up on return. The requests are not chained and each callback
     * updates only its own views, so they may finish in any order; that is why code using
     * centerInfo or applyStatus checks them for null.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadCenterInfo();
        loadApplyStatus();
        loadRooms();
        loadMembers();
    }

    public static final String FAMILY_ID = "FAMILY_ID";

    /**
     * Replaced in initViews by the intent extra, which is null when the launcher set no FAMILY_ID;
     * the empty default lasts only until then.
     */
    private String familyId = "";

    /**
     * Id of the user's pending request, taken from the last status response and sent by
     * cancelApply; it stays empty until that response arrives.
     */
    private String applyId = "";

    private TextView familyNameText;
    private TextView familyIdText;
    private ImageView iconImage;
    private TextView hotText;//热度
    private TextView familyHomeText;
    private TextView noticeText;
    private TextView monthRankText;
    private TextView totalRankText;

    private RecyclerView roomRecycler;
    private FamilyRoomAdapter roomAdapter;
    /**
     * Last detail response. It is null until loadCenterInfo succeeds, so the apply dialogs check
     * it before reading the title and cover.
     */
    private FamilyCenterInfoBean centerInfo;
    private TextView memberText;
    private RecyclerView memberRecycler;
    private FamilyCenterMemberAdapter memberAdapter;
    private ImageView rightArrow;
    private TextView revokeText;


    private TextView applyText;

    @Override
    public void initViews() {
        super.initViews();
        familyId = getIntent().getStringExtra(FAMILY_ID);

        roomAdapter = new FamilyRoomAdapter();

        roomRecycler = findViewById(R.id.rv_family_room);
        memberRecycler = findViewById(R.id.rv_member);
        memberText = findViewById(R.id.tv_member);
        rightArrow = findViewById(R.id.iv_rig);
        familyNameText = findViewById(R.id.tv_family_name);
        revokeText = findViewById(R.id.tv_revoke);
        iconImage = findViewById(R.id.iv_icon);
        noticeText = findViewById(R.id.tv_notice);
        totalRankText = findViewById(R.id.tv_total_rank);
        monthRankText = findViewById(R.id.tv_month_rank);
        applyText = findViewById(R.id.tv_apply);
        familyIdText = findViewById(R.id.tv_family_id);
        hotText = findViewById(R.id.tv_family_hot);
        familyHomeText = findViewById(R.id.tv_family_home);

        roomRecycler.setLayoutManager(new LinearLayoutManager(this));
        roomRecycler.setAdapter(roomAdapter);

        familyHomeText.setOnClickListener(this);
        monthRankText.setOnClickListener(this);
        totalRankText.setOnClickListener(this);
        memberText.setOnClickListener(this);
        applyText.setOnClickListener(this);


        // The member preview scrolls sideways, while the room list keeps the default vertical
        // layout.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        memberRecycler.setLayoutManager(linearLayoutManager);
        memberAdapter = new FamilyCenterMemberAdapter();
        memberRecycler.setAdapter(memberAdapter);


        roomAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // Joins the tapped room. The room id is turned into a String by concatenating it
                // with an empty string before it goes to the room manager.
                RoomChatManager.getInstance().joinRoom(FamilyCenterActivity.this, "" + roomAdapter.getData().get(i).getRoomId());
            }
        });
        revokeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelApply();
            }
        });
        // If familyId is null, equals throws here and the title keeps whatever the layout set; the
        // catch stops that from aborting the rest of initViews.
        try {
            tvTitle.setText(familyId.equals(MineFg.familyId) ? "我的公会" : "公会详情");
        } catch (Exception e) {
            //ignore
        }

        // Concatenating with an empty string turns a null familyId into the text "null", so this
        // comparison still runs when the extra is missing. The arrow shows only on the user's own
        // family, the same rule onClick uses for opening the member list.
        if (MineFg.familyId.equals("" + familyId)) {
            rightArrow.setVisibility(View.VISIBLE);
        } else {
            rightArrow.setVisibility(View.GONE);
        }

    }

    /**
     * Latest status response from loadApplyStatus. onClick reads its status and familyId to choose
     * a dialog, and ignores taps while it is still null.
     */
    private FamilyIdBean applyStatus;

    /**
     * Copies centerInfo into the header views, so it must run only after loadCenterInfo has set
     * that field. The room and member counts go through string resources, and the part from the
     * first "(" to the end is drawn grey at 12dp. Both format strings therefore need a "(" so that
     * the span start is a valid index.
     */
    private void bindCenterInfo() {
        // Prefers the display id and falls back to the raw id: with an empty showFamilyId and an
        // id of 123, the text reads "ID 123".
        familyIdText.setText("ID " + (TextUtils.isEmpty(centerInfo.getShowFamilyId()) ? centerInfo.getId() : centerInfo.getShowFamilyId()));
        hotText.setText(centerInfo.getHotValue());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ColorUtils.getColor(R.color.darkgrey_7));
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(UIUtil.dip2px(getBaseContext(), 12.0));
        String targetStr = getString(R.string.family_room_format, String.valueOf(centerInfo.getRoomCnt()));
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(targetStr);
        // The span runs from the first "(" to the end: if the formatted text were "Rooms (4)",
        // only "(4)" would be grey and smaller. The same two span objects are applied again to the
        // member count below.
        spannableStringBuilder.setSpan(colorSpan, targetStr.indexOf("("), targetStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(sizeSpan, targetStr.indexOf("("), targetStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        familyHomeText.setText(spannableStringBuilder);

        targetStr = getString(R.string.family_num_format, String.valueOf(centerInfo.getMemberCnt()));
        spannableStringBuilder = new SpannableStringBuilder(targetStr);
        spannableStringBuilder.setSpan(colorSpan, targetStr.indexOf("("), targetStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(sizeSpan, targetStr.indexOf("("), targetStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        memberText.setText(spannableStringBuilder);


        familyNameText.setText(centerInfo.getTitle());

        // A rank of 0 is shown as not ranked. Any other value, say 5, builds "月榜第 5 名" and passes
        // "5" to RankUtil as the part to highlight; the total rank below follows the same rule.
        if (centerInfo.getMonthRank() == 0) {
            monthRankText.setText("月榜未上榜");
        } else {
            RankUtil.setHighlightText("" + centerInfo.getMonthRank(), "月榜第 " + centerInfo.getMonthRank() + " 名", monthRankText);
        }
        if (centerInfo.getTotalRank() == 0) {
            totalRankText.setText("总榜未上榜");
        } else {
            RankUtil.setHighlightText("" + centerInfo.getTotalRank(), "总榜第 " + centerInfo.getTotalRank() + " 名", totalRankText);
        }
        GlideUtil.getInstance().loadTransformed(iconImage, centerInfo.getCover(), SizeUtils.dp2px(70f));
        // TextUtils.isEmpty covers both null and empty, so either case shows the label with
        // nothing after it.
        if (TextUtils.isEmpty(centerInfo.getAnnouncement())) {
            noticeText.setText("公告: ");
        } else {
            noticeText.setText("公告: " + centerInfo.getAnnouncement());
        }

        // The listener reads centerInfo at tap time, so after a later reload the dialog shows the
        // newest announcement. Each bind sets a new listener, replacing the one from the previous
        // bind.
        noticeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LongTipsDialog longTipsDialog = new LongTipsDialog(FamilyCenterActivity.this);
                longTipsDialog.show();
                longTipsDialog.setContent(centerInfo.getAnnouncement());
                longTipsDialog.setTitle("公告");
            }
        });
    }


    /**
     * Withdraws the pending request named by applyId, so it depends on loadApplyStatus having
     * filled that field; that response is also the only thing that makes the revoke text visible.
     * When the response carries the success flag, the page shows a toast and closes; otherwise
     * nothing visible happens.
     */
    private void cancelApply() {

        Map<String, Object> paramsMap = new ArrayMap<>();
        paramsMap.put("applyId", applyId);

        ServiceProvider.getCallApi().revokeFamily(RequestBodies.create(paramsMap)).observe(
                this,
                new CommonBaseObserver<>(new ResultCallback<ApiResponse<Boolean>>() {
                    public void handleResponse(ApiResponse<Boolean> apiResponse) {
                        if (apiResponse.isSuccess()) {
                            ToastUtil.show(FamilyCenterActivity.this, "撤销成功");
                            FamilyCenterActivity.this.finish();
                        }
                    }

                    @Override
                    public void onSuccess(ApiResponse<Boolean> booleanApiResponse) {
                        handleResponse(booleanApiResponse);
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        ToastUtil.show(FamilyCenterActivity.this, msg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hideLoadingDialog();
                    }
                })
        );

    }

    /**
     * Asks for the current user's own family status. The request body is empty, so the answer
     * describes the user rather than the family shown here, and the branches compare its familyId
     * with this page's familyId.
     */
    private void loadApplyStatus() {

        ArrayMap<String, Object> paramsMap = new ArrayMap<>();

        ServiceProvider.getCallApi().getMyFamily(RequestBodies.create(paramsMap)).observe(
                this,
                new CommonBaseObserver<>(new ResultCallback<ApiResponse<FamilyIdBean>>() {
                    public void handleResponse(ApiResponse<FamilyIdBean> apiResponse) {
                        // Keeps the whole response for onClick. The local int declared below hides
                        // this field's name, so further down the field is reached through
                        // FamilyCenterActivity.this.
                        applyStatus = apiResponse.getData();
                        applyId = apiResponse.getData().getApplyId();
                        int applyStatus = apiResponse.getData().getStatus();
                        // Clickability is restored on every load because a successful join or quit
                        // submission turns it off.
                        applyText.setClickable(true);
                        // Status 1 shows the quit label only when the returned family is this
                        // page; on any other family's page the button is hidden and revoke stays
                        // hidden.
                        if (applyStatus == 1) {
                            if (familyId.equals(FamilyCenterActivity.this.applyStatus.getFamilyId())) {
                                applyText.setVisibility(View.VISIBLE);
                                applyText.setText("申请退出");
                                applyText.setEnabled(true);
                            } else {
                                applyText.setVisibility(View.GONE);
                            }
                            revokeText.setVisibility(View.GONE);

                        } else {
                            applyText.setVisibility(View.VISIBLE);
                            // Status 0 offers joining. Statuses 2 and 3 are handled identically: a
                            // disabled pending label plus the revoke option, both hidden when the
                            // pending family is a different one. Any other value leaves the label
                            // text, enabled state and revoke visibility from the previous load,
                            // although the button is made visible above.
                            if (applyStatus == 0) {
                                applyText.setText("申请加入");
                                applyText.setEnabled(true);
                                revokeText.setVisibility(View.GONE);
                            } else if (applyStatus == 2) {
                                applyText.setText("等待审核中");
                                applyText.setEnabled(false);
                                revokeText.setVisibility(View.VISIBLE);
                                if (!familyId.equals(apiResponse.getData().getFamilyId())) {
                                    revokeText.setVisibility(View.GONE);
                                    applyText.setVisibility(View.GONE);
                                }
                            } else if (applyStatus == 3) {
                                applyText.setText("等待审核中");
                                applyText.setEnabled(false);
                                revokeText.setVisibility(View.VISIBLE);
                                if (!familyId.equals(apiResponse.getData().getFamilyId())) {
                                    revokeText.setVisibility(View.GONE);
                                    applyText.setVisibility(View.GONE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onSuccess(ApiResponse<FamilyIdBean> familyIdBeanApiResponse) {
                        handleResponse(familyIdBeanApiResponse);
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        ToastUtil.show(FamilyCenterActivity.this, msg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hideLoadingDialog();
                    }
                })
        );
    }


    /**
     * Fetches this family's details by familyId. The result replaces centerInfo and redraws the
     * header; a failure only shows the message as a toast.
     */
    private void loadCenterInfo() {

        Map<String, Object> paramsMap = new ArrayMap<>();
        paramsMap.put("familyId", familyId);

        ServiceProvider.getCallApi().getFamilyDetail(RequestBodies.create(paramsMap)).observe(
                this,
                new CommonBaseObserver<>(new ResultCallback<ApiResponse<FamilyCenterInfoBean>>() {
                    public void handleResponse(ApiResponse<FamilyCenterInfoBean> apiResponse) {
                        centerInfo = apiResponse.getData();
                        bindCenterInfo();
                    }

                    @Override
                    public void onSuccess(ApiResponse<FamilyCenterInfoBean> familyCenterInfoBeanApiResponse) {
                        handleResponse(familyCenterInfoBeanApiResponse);
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        ToastUtil.show(FamilyCenterActivity.this, msg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hideLoadingDialog();
                    }
                })
        );

    }

    /**
     * Each id is tested in its own if, but a view has a single id, so at most one branch acts per
     * click.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_family_home) {
            FamilyRoomActivity.start(this, familyId);
        }

        // The member list opens only for the user's own family, the same check that shows the
        // arrow in initViews.
        if (id == R.id.tv_member) {
            if (MineFg.familyId.equals("" + familyId)) {
                FamilyMemberActivity.start(this, familyId);
            }
        }

        if (id == R.id.tv_apply) {
            // If the status has not loaded yet, the tap is ignored rather than opening a dialog
            // based on a missing state.
            if (applyStatus == null) return;

            // Status 0 opens the join confirmation. Its right button dismisses the dialog and then
            // calls joinFamily; the left button only dismisses.
            if (applyStatus.getStatus() == 0) {
                //申请加入
                FamilyApplyDialog dialog = new FamilyApplyDialog(this);

                dialog.setContent("是否确认加入公会？");
                if (centerInfo != null) {
                    dialog.setTitle(centerInfo.getTitle());
                    dialog.setImage(centerInfo.getCover());
                }
                dialog.setLeftButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setRightButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        joinFamily();
                    }
                });
                dialog.show();

            }

            // Leaving is offered only when the status is 1 and the returned family is this page,
            // matching when loadApplyStatus shows the quit label. For statuses 2 and 3 the button
            // is disabled, so it receives no taps.
            if (applyStatus.getStatus() == 1 && familyId.equals(applyStatus.getFamilyId())) {
                //申请退出
                FamilyApplyDialog dialog = new FamilyApplyDialog(this);
                dialog.setContent("是否确认退出公会？");
                // Apart from the message text, the extra value "1" is the only setup that differs
                // from the join dialog.
                dialog.setExtra("1");
                if (centerInfo != null) {
                    dialog.setTitle(centerInfo.getTitle());
                    dialog.setImage(centerInfo.getCover());
                }
                dialog.setLeftButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setRightButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        quitFamily();
                    }
                });
                dialog.show();

            }
        }

        // Both rank labels open the same list screen: the month label passes 1 and the total label
        // passes 0.
        if (id == R.id.tv_month_rank) {
            FamilyListActivity.start(this, 1);
        }

        if (id == R.id.tv_total_rank) {
            FamilyListActivity.start(this, 0);
        }
    }

    /**
     * Sends a leave request to the same applyFamily endpoint as joinFamily, with applyType 1
     * instead of 0. After onSuccess the button becomes a disabled, non-clickable pending label
     * until the next status load makes it clickable again.
     */
    private void quitFamily() {

        showLoadingDialog();
        Map<String, Object> paramsMap = new ArrayMap<>();
        paramsMap.put("familyId", familyId);
        paramsMap.put("applyType", 1);
        ServiceProvider.getCallApi().applyFamily(RequestBodies.create(paramsMap)).observe(
                this,
                new CommonBaseObserver<>(new ResultCallback<ApiResponse<Boolean>>() {
                    public void handleResponse(ApiResponse<Boolean> apiResponse) {
                        applyText.setText("等待审核中");
                        applyText.setEnabled(false);
                        applyText.setClickable(false);
                        ToastUtil.show(FamilyCenterActivity.this, "申请已提交，请等待审核");

                    }

                    @Override
                    public void onSuccess(ApiResponse<Boolean> booleanApiResponse) {
                        handleResponse(booleanApiResponse);
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        ToastUtil.show(FamilyCenterActivity.this, msg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hideLoadingDialog();
                    }
                })
        );
    }

    /**
     * Join counterpart of quitFamily: applyType 0, the same loading dialog, which onFinish hides,
     * and the same pending state after onSuccess.
     */
    private void joinFamily() {

        showLoadingDialog();
        Map<String, Object> paramsMap = new ArrayMap<>();

        paramsMap.put("familyId", familyId);
        paramsMap.put("applyType", 0);
        ServiceProvider.getCallApi().applyFamily(RequestBodies.create(paramsMap)).observe(
                this,
                new CommonBaseObserver<>(new ResultCallback<ApiResponse<Boolean>>() {
                    public void handleResponse(ApiResponse<Boolean> apiResponse) {
                        applyText.setText("等待审核中");
                        applyText.setEnabled(false);
                        applyText.setClickable(false);
                        ToastUtil.show(FamilyCenterActivity.this, "申请已提交，请等待审核");
                    }

                    @Override
                    public void onSuccess(ApiResponse<Boolean> booleanApiResponse) {
                        handleResponse(booleanApiResponse);
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        ToastUtil.show(FamilyCenterActivity.this, msg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hideLoadingDialog();
                    }
                })
        );
    }

    /**
     * Loads only page 1 of the family's rooms. setNewInstance replaces whatever the adapter held,
     * so each resume shows a fresh first page. A failure shows no toast, and no loading dialog is
     * opened or hidden.
     */
    private void loadRooms() {
        Map<String, Object> paramsMap = new ArrayMap<>();
        paramsMap.put("familyId", familyId);
        paramsMap.put("page", 1);

        ServiceProvider.getCallApi().getFamilyRooms(RequestBodies.create(paramsMap)).observe(
                this,
                new CommonBaseObserver<>(new ResultCallback<ApiResponse<List<FamilyRoomBean>>>() {
                    public void handleResponse(ApiResponse<List<FamilyRoomBean>> apiResponse) {
                        roomAdapter.setNewInstance(apiResponse.getData());
                    }

                    @Override
                    public void onSuccess(ApiResponse<List<FamilyRoomBean>> listApiResponse) {
                        handleResponse(listApiResponse);
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                })
        );
    }


    /**
     * Uses the same first-page-only, replace-on-load pattern as loadRooms, feeding the horizontal
     * member preview.
     */
    private void loadMembers() {
        Map<String, Object> paramsMap = new ArrayMap<>();
        paramsMap.put("familyId", familyId);
        paramsMap.put("page", 1);

        ServiceProvider.getCallApi().getFamilyMembers(RequestBodies.create(paramsMap)).observe(
                this,
                new CommonBaseObserver<>(new ResultCallback<ApiResponse<List<FamilyMemberBean>>>() {
                    public void handleResponse(ApiResponse<List<FamilyMemberBean>> apiResponse) {
                        memberAdapter.setNewInstance(apiResponse.getData());
                    }

                    @Override
                    public void onSuccess(ApiResponse<List<FamilyMemberBean>> listApiResponse) {
                        handleResponse(listApiResponse);
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                })
        );

    }
}
