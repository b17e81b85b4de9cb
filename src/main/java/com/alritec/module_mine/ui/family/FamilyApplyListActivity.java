/*
 * Lists family applications page by page and lets the viewer accept or refuse each one. initViews
 * connects the adapter's agree and refuse callbacks to handleApply and the pull and load-more
 * gestures to loadApplyList, then loads the first page. The page counter is the shared state. A
 * refresh or a handled application resets it to 1 so the next response replaces the list, and each
 * successful response advances it.
 */
package com.alritec.module_mine.ui.family;

import android.content.Context;
import android.content.Intent;
import android.util.ArrayMap;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alritec.module_base.base_ac.BaseAc;
import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.FamilyApplyListBean;
import com.alritec.module_base.base_im.common.ToastUtil;
import com.alritec.module_mine.R;
import com.alritec.module_mine.R2;
import com.alritec.module_network.util.RequestBodies;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;
import java.util.Map;

public class FamilyApplyListActivity extends BaseAc
{
	public static final String EXTRA_FAMILY_ID = "FAMILY_ID";
	@BindView(R2.id.smartRefreshLayout)
	SmartRefreshLayout smartRefreshLayout;
	@BindView(R2.id.recyclerView)
	RecyclerView recyclerView;
	/**
	 * Created in initViews before it is attached to the recycler view.
	 */
	FamilyApplyListAdapter adapter;
	/**
	 * Next page to request, starting at 1; it goes up by one after each successful response.
	 */
	private int page = 1;

	public static void start(Context context, String familyId)
	{
		Intent intent = new Intent(context, FamilyApplyListActivity.class);
		intent.putExtra(EXTRA_FAMILY_ID, familyId);
		context.startActivity(intent);
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.base_ac_list;
	}

	@Override
	public void initViews()
	{
		// Agree sends op 1 and refuse sends op 0 through handleApply.
		adapter = new FamilyApplyListAdapter();
		adapter.setListener(new FamilyApplyListAdapter.ApplyActionListener()
		{
			@Override
			public void onAgree(String applyId)
			{
				handleApply(1, applyId);
			}

			@Override
			public void onRefuse(String applyId)
			{
				handleApply(0, applyId);
			}
		});
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(adapter);
		smartRefreshLayout.setOnRefreshListener(new OnRefreshListener()
		{
			@Override
			public void onRefresh(RefreshLayout refreshLayout)
			{
				page = 1;
				loadApplyList();
			}
		});
		smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener()
		{
			@Override
			public void onLoadMore(RefreshLayout refreshLayout)
			{
				loadApplyList();
			}
		});
		// Loads page 1 before any gesture has happened.
		loadApplyList();
	}

	/**
	 * Asks for the current page only. Page 1 replaces the adapter's data through setNewInstance
	 * and later pages are appended, then page advances; after a refresh, for example, page 1
	 * replaces the list and leaves page 2 for the next load-more. A failure leaves page unchanged,
	 * so the same page is requested again.
	 */
	private void loadApplyList()
	{
		Map<String, Object> params = new ArrayMap<>();
		params.put("page", page);
		ServiceProvider.getCallApi().getFamilyApplyList(RequestBodies.create(params)).observe(this, new CommonBaseObserver<>(new ResultCallback<ApiResponse<List<FamilyApplyListBean>>>()
		{
			@Override
			public void onSuccess(ApiResponse<List<FamilyApplyListBean>> data)
			{
				if (page == 1)
				{
					adapter.setNewInstance(data.getData());
				}
				else
				{
					adapter.addData(data.getData());
				}
				page++;
			}

			@Override
			public void onFail(String errMsg)
			{
				super.onFail(errMsg);
			}

			@Override
			public void onFinish()
			{
				super.onFinish();
				// Both indicators are finished because this one method serves both the refresh
				// gesture and the load-more gesture.
				smartRefreshLayout.finishRefresh();
				smartRefreshLayout.finishLoadMore();
			}
		}));
	}

	/**
	 * Sends the decision for one application, and on success reloads from page 1 instead of
	 * editing the list in place. On failure it shows the message in a toast and leaves the list as
	 * it is.
	 */
	private void handleApply(int op, String applyId)
	{
		Map<String, Object> params = new ArrayMap<>();
		params.put("applyId", applyId);
		params.put("op", op);
		ServiceProvider.getCallApi().dealFamilyApply(RequestBodies.create(params)).observe(this, new CommonBaseObserver<>(new ResultCallback<ApiResponse<Boolean>>()
		{
			@Override
			public void onSuccess(ApiResponse<Boolean> data)
			{
				page = 1;
				loadApplyList();
			}

			@Override
			public void onFail(String errMsg)
			{
				super.onFail(errMsg);
				ToastUtil.show(FamilyApplyListActivity.this, errMsg);
			}

			@Override
			public void onFinish()
			{
				super.onFinish();
			}
		}));
	}

}
