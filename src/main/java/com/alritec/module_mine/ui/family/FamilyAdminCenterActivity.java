/*
 * Shows the center screen for one family, whose id arrives as an intent extra, and reloads it on
 * every resume through two independent requests. The detail request fills familyInfo, which
 * showFamilyInfo renders into the header views. The status request fills familyStatus, applyId and
 * owner, and it switches the owner-only admin and statistics entries, the apply-count badge, the
 * quit label and the revoke button. onClick reads this shared state to choose which screen to open
 * or which confirmation dialog to show. Confirmed actions send quit, disband or revoke requests
 * built from familyId or applyId.
 */
package com.alritec.module_mine.ui.family;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.alritec.module_base.base_ac.BaseAc;
import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.FamilyCenterInfoBean;
import com.alritec.module_base.base_api.res_data.FamilyIdBean;
import com.alritec.module_base.base_dialog.LongTipsDialog;
import com.alritec.module_base.base_im.common.ToastUtil;
import com.alritec.module_base.base_util.GlideUtil;
import com.alritec.module_base.config.UserCache;
import com.alritec.module_mine.R;
import com.alritec.module_mine.R2;
import com.alritec.module_network.util.RequestBodies;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;

import java.util.Map;

public class FamilyAdminCenterActivity extends BaseAc implements View.OnClickListener
{
	public static final String EXTRA_FAMILY_ID = "FAMILY_ID";
	/**
	 * Stays empty until initViews copies the extra into it; every request that carries a family id
	 * sends this value as it is.
	 */
	private String familyId = "";
	/**
	 * Set by each status response and sent by revokeApply; that same response is the only code
	 * here that makes the revoke button visible.
	 */
	private String applyId = "";

	private ConstraintLayout applyListLayout;
	TextView applyNumView;
	private TextView familyNameView;
	private LinearLayout editLayout;
	private TextView memberNumView;
	private TextView roomNumView;
	private ImageView iconView;
	private TextView noticeView;
	private TextView revokeView;
	private TextView totalRankView;
	private TextView monthRankView;
	private TextView familyIdView;
	/**
	 * Latest family detail; it is null until the first detail response, which is why
	 * showFamilyInfo and the edit and quit branches of onClick check it.
	 */
	private FamilyCenterInfoBean familyInfo;
	private ImageView coverImageView;
	private TextView familyHotView;
	/**
	 * Boxed copy of the owner flag from the status response; it stays null until that response
	 * arrives and is passed unchanged to the edit screen.
	 */
	private Boolean owner;
	private TextView outFamilyView;

	/**
	 * Builds an explicit intent that carries the family id under EXTRA_FAMILY_ID, which initViews
	 * reads back.
	 */
	public static void start(Context context, String familyId)
	{
		Intent intent = new Intent(context, FamilyAdminCenterActivity.class);
		intent.putExtra(EXTRA_FAMILY_ID, familyId);
		context.startActivity(intent);
	}

	/**
	 * BaseAc inflates this layout, so it must contain every id looked up in initViews and the
	 * llDataStatistics view bound through ButterKnife.
	 */
	@Override
	public int getLayoutId()
	{
		return R.layout.activity_admin_family_center;
	}

	/**
	 * Info and status are reloaded on every resume, so the family's info, owner/member controls,
	 * apply badge and revoke button refresh each time the screen comes back to the foreground.
	 */
	@Override
	protected void onResume()
	{
		super.onResume();
		loadFamilyInfo();
		loadFamilyStatus();
	}

	private LinearLayout generalLayout;
	private LinearLayout monthlyLayout;
	private LinearLayout roomLayout;
	private LinearLayout memberLayout;
	private LinearLayout adminLayout;

	/**
	 * Left non-private so the binding class in this package can assign it directly instead of
	 * through findViewById.
	 */
	@BindView(R2.id.llDataStatistics)
	LinearLayout tvDataStatistics;
	/**
	 * Latest status response; the quit and disband branch of onClick does nothing while this is
	 * null.
	 */
	private FamilyIdBean familyStatus;

	/**
	 * Reads the family id first, then looks up the views and sends most of their clicks to this
	 * activity's onClick by view id; only revoke gets its own listener.
	 */
	@Override
	public void initViews()
	{
		super.initViews();
		familyId = getIntent().getStringExtra(EXTRA_FAMILY_ID);

		familyNameView = findViewById(R.id.tv_family_name);
		iconView = findViewById(R.id.iv_icon);
		applyNumView = findViewById(R.id.tv_apply_num);
		noticeView = findViewById(R.id.tv_notice);
		revokeView = findViewById(R.id.tv_revoke);
		totalRankView = findViewById(R.id.tv_total_rank);
		monthRankView = findViewById(R.id.tv_month_rank);
		applyListLayout = findViewById(R.id.ll_apply_list);
		familyIdView = findViewById(R.id.tv_family_id);
		familyHotView = findViewById(R.id.tv_family_hot);
		memberNumView = findViewById(R.id.tv_member_num);
		roomNumView = findViewById(R.id.tv_room_num);
		editLayout = findViewById(R.id.llEdit);
		generalLayout = findViewById(R.id.ll_general);
		monthlyLayout = findViewById(R.id.ll_monthly);
		memberLayout = findViewById(R.id.ll_member);
		roomLayout = findViewById(R.id.ll_room);
		adminLayout = findViewById(R.id.llAdmin);
		outFamilyView = findViewById(R.id.tv_outfamily);

		// All of these share one listener, and onClick tells them apart with getId, so each view
		// needs a distinct id.
		adminLayout.setOnClickListener(this);
		applyListLayout.setOnClickListener(this);
		editLayout.setOnClickListener(this);
		generalLayout.setOnClickListener(this);
		monthlyLayout.setOnClickListener(this);
		memberLayout.setOnClickListener(this);
		roomLayout.setOnClickListener(this);
		outFamilyView.setOnClickListener(this);
		tvDataStatistics.setOnClickListener(this);

		revokeView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				revokeApply();
			}
		});
	}

	/**
	 * Sends the stored applyId to revoke a pending request; a response that reports success shows
	 * a toast and closes the screen, and onFinish hides the loading dialog.
	 */
	private void revokeApply()
	{
		Map<String, Object> params = new ArrayMap<>();
		params.put("applyId", applyId);
		ServiceProvider.getCallApi().revokeFamily(RequestBodies.create(params)).observe(this, new CommonBaseObserver<>(new ResultCallback<ApiResponse<Boolean>>()
		{
			@Override
			public void onSuccess(ApiResponse<Boolean> data)
			{
				// When the response arrives but reports no success, no toast is shown and the
				// screen stays open.
				if (data.isSuccess())
				{
					ToastUtil.show(FamilyAdminCenterActivity.this, "撤销成功");
					finish();
				}
			}

			@Override
			public void onFail(String errMsg)
			{
				super.onFail(errMsg);
				ToastUtil.show(FamilyAdminCenterActivity.this, errMsg);
			}

			@Override
			public void onFinish()
			{
				super.onFinish();
				hideLoadingDialog();
			}
		}));
	}

	/**
	 * Copies familyInfo into the header views, and returns without changes until a detail response
	 * has set it.
	 */
	private void showFamilyInfo()
	{
		if (familyInfo == null)
		{
			return;
		}
		// Uses the display id and falls back to getId when the display id is null or empty; for
		// example, an empty display id with id 42 renders as "ID 42".
		familyIdView.setText("ID " + (TextUtils.isEmpty(familyInfo.getShowFamilyId()) ? familyInfo.getId() : familyInfo.getShowFamilyId()));
		familyHotView.setText(familyInfo.getHotValue());
		roomNumView.setText(String.valueOf(familyInfo.getRoomCnt()));
		memberNumView.setText(String.valueOf(familyInfo.getMemberCnt()));
		familyNameView.setText(familyInfo.getTitle());
		// Both rank branches give the same text as plain string conversion, so a rank of 0 shows
		// "0" and a rank of 7 shows "7".
		if (familyInfo.getMonthRank()==0)
		{
			monthRankView.setText("0");
		}
		else
		{
			monthRankView.setText(""+familyInfo.getMonthRank());
		}
		if (familyInfo.getTotalRank()==0)
		{
			totalRankView.setText("0");
		}
		else
		{
			totalRankView.setText(""+familyInfo.getTotalRank());
		}
		// Loads the cover into the icon through GlideUtil, passing 70dp converted to pixels as the
		// size argument.
		GlideUtil.getInstance().loadTransformed(iconView, familyInfo.getCover(), SizeUtils.dp2px(((float) 70)));
		// TextUtils.isEmpty treats null and "" alike, so a missing announcement still shows the
		// label prefix on its own.
		if (TextUtils.isEmpty(familyInfo.getAnnouncement()))
		{
			noticeView.setText("公告: ");
		}
		else
		{
			noticeView.setText("公告: " + familyInfo.getAnnouncement());
		}
		// A new listener is set on every render, and it reads familyInfo at click time, so the
		// dialog shows the announcement from the most recent detail response.
		noticeView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				LongTipsDialog longTipsDialog = new LongTipsDialog(FamilyAdminCenterActivity.this);
				longTipsDialog.show();
				longTipsDialog.setContent(familyInfo.getAnnouncement());
				longTipsDialog.setTitle("公告");
			}
		});
	}

	/**
	 * Asks for the caller's own family status with an empty body, so no familyId is sent; unlike
	 * loadFamilyInfo, it neither shows nor hides the loading dialog.
	 */
	private void loadFamilyStatus()
	{
		ArrayMap<String, Object> params = new ArrayMap<>();
		ServiceProvider.getCallApi().getMyFamily(RequestBodies.create(params)).observe(this, new CommonBaseObserver<>(new ResultCallback<ApiResponse<FamilyIdBean>>()
		{
			@Override
			public void onSuccess(ApiResponse<FamilyIdBean> data)
			{
				familyStatus = data.getData();
				applyId = data.getData().getApplyId();
				// An owner gets the admin and statistics entries and the disband label; anyone
				// else loses both entries and gets the quit label.
				if (familyStatus.isOwner())
				{
					adminLayout.setVisibility(View.VISIBLE);
					tvDataStatistics.setVisibility(View.VISIBLE);
					outFamilyView.setText("解散公会");
				}
				else
				{
					adminLayout.setVisibility(View.GONE);
					tvDataStatistics.setVisibility(View.GONE);
					outFamilyView.setText("退出公会");

				}
				// The badge is hidden at zero; otherwise it shows the count, so 3 pending
				// applications display "3".
				if (familyStatus.getApplyCnt() == 0)
				{
					applyNumView.setVisibility(View.GONE);
				}
				else
				{
					applyNumView.setVisibility(View.VISIBLE);
					applyNumView.setText("" + familyStatus.getApplyCnt());
				}
				// Stored so that onClick can pass it to the edit screen.
				owner = data.getData().isOwner();
				// status 3: a request to leave is pending and can be revoked
				if(data.getData().getStatus() == 3)
				{
					// This replaces the owner or member label set above, so the status check has
					// to come after the owner check.
					outFamilyView.setText("申请离开公会中");
					revokeView.setVisibility(View.VISIBLE);
				}
				else
				{
					revokeView.setVisibility(View.GONE);
				}

			}

			@Override
			public void onFail(String errMsg)
			{
				super.onFail(errMsg);
				ToastUtil.show(FamilyAdminCenterActivity.this, errMsg);
			}

			@Override
			public void onFinish()
			{
				super.onFinish();
			}
		}));
	}

	/**
	 * Shows the loading dialog, asks for the detail of familyId and hands the result to
	 * showFamilyInfo, and onFinish closes the dialog. It runs alongside loadFamilyStatus, so the
	 * two responses can arrive in either order.
	 */
	private void loadFamilyInfo()
	{
		showLoadingDialog();
		Map<String, Object> params = new ArrayMap<>();
		params.put("familyId", familyId);
		ServiceProvider.getCallApi().getFamilyDetail(RequestBodies.create(params)).observe(this, new CommonBaseObserver<>(new ResultCallback<ApiResponse<FamilyCenterInfoBean>>()
		{
			@Override
			public void onSuccess(ApiResponse<FamilyCenterInfoBean> data)
			{
				familyInfo = data.getData();
				showFamilyInfo();
			}

			@Override
			public void onFail(String errMsg)
			{
				super.onFail(errMsg);
				ToastUtil.show(FamilyAdminCenterActivity.this, errMsg);
			}

			@Override
			public void onFinish()
			{
				super.onFinish();
				hideLoadingDialog();
			}
		}));
	}

	/**
	 * Uses separate if statements, so every branch whose condition holds will run. The edit branch
	 * and the quit branch do nothing until the data they read has loaded.
	 */
	@Override
	public void onClick(View view)
	{
		int id = view.getId();
		if(id == R.id.llDataStatistics)
		{
			FamilyDataStatisticsAc.start(this, familyId);
		}
		if (id == R.id.ll_apply_list)
		{
			FamilyApplyListActivity.start(this, familyId);
		}
		if (id == R.id.llEdit && familyInfo != null)
		{
			// Opens the edit screen with the current detail values, the nickname of the user held
			// in UserCache, and the owner flag from the status response.
			EditFamilyActivity.start(this, String.valueOf(familyInfo.getId()), familyInfo.getTitle(), familyInfo.getCover(), familyInfo.getAnnouncement(), UserCache.getInstance().getUserInfo().getNickname(),owner);
		}
		if (id == R.id.ll_general)
		{
			// The general entry opens the family list with 0 and the monthly entry opens it with
			// 1.
			FamilyListActivity.start(this, 0);
		}
		if (id == R.id.ll_monthly)
		{
			FamilyListActivity.start(this, 1);
		}
		if (id == R.id.ll_member)
		{
			FamilyMemberActivity.start(this, familyId);
		}
		if (id == R.id.ll_room)
		{
			FamilyRoomActivity.start(this, familyId);
		}
		if (id == R.id.llAdmin)
		{
			FamilyRemoreAdminActivity.start(this, familyId);
		}
		if (id == R.id.tv_outfamily && familyStatus != null)
		{
			// For an admin, a quit dialog is tagged with extra "1"; confirming dismisses it before
			// sending the quit request.
			if (familyStatus.isAdmin())
			{
				FamilyApplyDialog dialog = new FamilyApplyDialog(this);
				dialog.setExtra("1");
				if (familyInfo != null)
				{
					dialog.setTitle(familyInfo.getTitle());
					dialog.setImage(familyInfo.getCover());
				}
				dialog.setContent("您确定要退出公会么？");
				dialog.setLeftButton("取消", new View.OnClickListener()
				{
					@Override
					public void onClick(View view)
					{
						dialog.dismiss();
					}
				});
				dialog.setRightButton("确定", new View.OnClickListener()
				{
					@Override
					public void onClick(View view)
					{
						dialog.dismiss();
						applyQuitFamily();
					}
				});
				dialog.show();
			}
			// For an owner, a disband dialog is tagged with extra "3" and given an extra message;
			// confirming dismisses it and then calls disbandFamily.
			if (familyStatus.isOwner())
			{
				FamilyApplyDialog dialog = new FamilyApplyDialog(this);
				dialog.setExtra("3");
				dialog.setMessage("您的申请将会由后台审核，通过后方可解散");
				dialog.setContent("是否确认解散公会?");
				if (familyInfo != null)
				{
					dialog.setTitle(familyInfo.getTitle());
					dialog.setImage(familyInfo.getCover());
				}
				dialog.setLeftButton("取消", new View.OnClickListener()
				{
					@Override
					public void onClick(View view)
					{
						dialog.dismiss();
					}
				});
				dialog.setRightButton("确定", new View.OnClickListener()
				{
					@Override
					public void onClick(View view)
					{
						dialog.dismiss();
						disbandFamily();
					}
				});
				dialog.show();
			}
		}
	}

	/**
	 * Sends an applyFamily request with applyType 1 for familyId; the success callback shows a
	 * toast and closes the screen.
	 */
	private void applyQuitFamily()
	{
		Map<String, Object> params = new ArrayMap<>();
		params.put("familyId", familyId);
		params.put("applyType", 1);
		ServiceProvider.getCallApi().applyFamily(RequestBodies.create(params)).observe(this, new CommonBaseObserver<>(new ResultCallback<ApiResponse<Boolean>>()
		{
			@Override
			public void onSuccess(ApiResponse<Boolean> data)
			{
				ToastUtil.show(FamilyAdminCenterActivity.this, "申请已提交，请等待审核");
				finish();
			}

			@Override
			public void onFail(String errMsg)
			{
				super.onFail(errMsg);
				ToastUtil.show(FamilyAdminCenterActivity.this, errMsg);
			}

			@Override
			public void onFinish()
			{
				super.onFinish();
				hideLoadingDialog();
			}
		}));
	}

	/**
	 * Sends dismissFamily for familyId; on success it only shows a toast and keeps the screen
	 * open, so the displayed state changes only on the next resume.
	 */
	private void disbandFamily()
	{
		Map<String, Object> params = new ArrayMap<>();
		params.put("familyId", familyId);
		ServiceProvider.getCallApi().dismissFamily(RequestBodies.create(params)).observe(this, new CommonBaseObserver<>(new ResultCallback<ApiResponse<Boolean>>()
		{
			@Override
			public void onSuccess(ApiResponse<Boolean> data)
			{
				ToastUtil.show(FamilyAdminCenterActivity.this, "解散公会");
			}

			@Override
			public void onFail(String errMsg)
			{
				super.onFail(errMsg);
				ToastUtil.show(FamilyAdminCenterActivity.this, errMsg);
			}

			@Override
			public void onFinish()
			{
				super.onFinish();
				hideLoadingDialog();
			}
		}));
	}

}
