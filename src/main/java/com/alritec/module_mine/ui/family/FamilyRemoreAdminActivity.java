/*
 * Lists a family's administrators in a pull-to-refresh, paged list and lets the user demote or
 * remove them after a confirmation dialog. The family ID comes from the launching Intent, and page
 * tracks the next page to request. loadMembers either replaces the list (page 1) or appends to it,
 * then advances page. Refresh, onResume and each successful role change reset page to 1 and
 * reload. updateMemberRole sends an op code for the chosen action and, on success, triggers that
 * same reload.
 */
package com.alritec.module_mine.ui.family;

import android.content.Context;
import android.content.Intent;
import android.util.ArrayMap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alritec.module_base.base_ac.BaseAc;
import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.FamilyMemberBean;
import com.alritec.module_base.base_dialog.CommonDialog;
import com.alritec.module_base.base_im.common.ToastUtil;
import com.alritec.module_base.base_util.EmptyViewHelper;
import com.alritec.module_mine.R;
import com.alritec.module_mine.R2;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.util.RequestBodies;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;
import java.util.Map;

public class FamilyRemoreAdminActivity extends BaseAc {


    /**
     * Intent extra key that start writes and initViews reads; both must use this constant.
     */
    public static final String EXTRA_FAMILY_ID = "FAMILY_ID";
    @BindView(R2.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;


    /**
     * Convenience launcher that packs the family ID into the Intent under EXTRA_FAMILY_ID.
     */
    public static void start(Context context, String FAMILY_ID) {
        Intent intent = new Intent(context, FamilyRemoreAdminActivity.class);
        intent.putExtra(EXTRA_FAMILY_ID, FAMILY_ID);
        context.startActivity(intent);
    }

    /**
     * page is the next page to request; it starts at 1 and is incremented only after a successful
     * load.
     */
    private String familyId = "";
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.base_ac_list;
    }

    private RemoreAdminAdapter adapter;

    @Override
    public void initViews() {
        // getStringExtra returns null when the extra is absent, which replaces the empty-string
        // default.
        familyId = getIntent().getStringExtra(EXTRA_FAMILY_ID);
        adapter = new RemoreAdminAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Placeholder shown when the loaded list is empty.
        adapter.setEmptyView(EmptyViewHelper.createEmptyView(this, "还没有管理员"));
        // The adapter reports actions through this listener. Nothing is sent until the user
        // confirms the dialog.
        adapter.setAdminListener(new RemoreAdminAdapter.AdminOperationListener() {
            @Override
            public void onSetAdmin(String memberId,boolean isAdmin) {
                // isAdmin is the member's current state, so true asks for confirmation to remove
                // the admin role and false asks to grant it.
                String str="";
                if (isAdmin) {
                    str="你确定要取消该用户管理员身份吗？";
                }else {
                    str="你确定要将改用户设置为管理员吗？";
                }
                CommonDialog commonDialog = new CommonDialog(FamilyRemoreAdminActivity.this);
                commonDialog.setTitle("提示");
                commonDialog.setContent(str);
                commonDialog.setLeftButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commonDialog.dismiss();
                    }
                });
                commonDialog.setRightButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commonDialog.dismiss();

                        // Op codes sent to the server: 2 when the member is currently an admin, 1
                        // otherwise. Removal below uses 0.
                        if (isAdmin) {
                            updateMemberRole(memberId, 2);
                        }else {
                            updateMemberRole(memberId, 1);
                        }
                    }
                });
                commonDialog.show();
            }

            @Override
            public void onRemoveMember(String memberId) {
                // Removal uses the same confirm-then-send flow with op 0.
                CommonDialog commonDialog = new CommonDialog(FamilyRemoreAdminActivity.this);
                commonDialog.setTitle("提示");
                commonDialog.setContent("确定移除该成员？");
                commonDialog.setLeftButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commonDialog.dismiss();
                    }
                });
                commonDialog.setRightButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commonDialog.dismiss();
                        updateMemberRole(memberId, 0);
                    }
                });
                commonDialog.show();
            }
        });
        // Pull-to-refresh restarts from the first page so the response replaces the list instead
        // of being appended.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page =1;
                loadMembers();
            }
        });
        // Load-more leaves page unchanged, so it requests whatever page the last successful load
        // advanced to.
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMembers();
            }
        });


    }


    /**
     * This is the screen's only initial load, since initViews does not fetch. The list also
     * reloads from page 1 whenever the screen returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        page = 1;
        loadMembers();

    }


    /**
     * Requests one page of the family's members with onlyAdmin set, and reads the shared page
     * field when the response arrives.
     */
    private void loadMembers() {
        Map<String, Object> map = new ArrayMap<>();
        map.put("familyId", familyId);
        map.put("page", page);
        map.put("onlyAdmin", true);
        ServiceProvider.getCallApi().getFamilyMembers(RequestBodies.create(map)).observe(this, new CommonBaseObserver<>(new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                handleMembers((ApiResponse<List<FamilyMemberBean>>) data);
            }

            public void handleMembers(ApiResponse<List<FamilyMemberBean>> response) {
                // Example: the first load sees page 1 and replaces the list, then sets page to 2.
                // The next load-more asks for page 2, appends the result and sets page to 3.
                if (page == 1) {
                    adapter.setNewInstance(response.getData());
                } else {
                    adapter.addData(response.getData());
                }
                // Not reached on failure, so a failed load-more retries the same page.
                page++;
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }

            // Both indicators are stopped because this callback does not know whether a refresh or
            // a load-more started the request.
            @Override
            public void onFinish() {
                super.onFinish();

                // stop the refresh and load-more indicators
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }
        }));
    }



    /**
     * Sends one membership operation for memberUserId in this family; op is 0, 1 or 2 as chosen by
     * the dialogs above.
     */
    private void updateMemberRole(String memberId, int op) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("familyId", familyId);
        map.put("memberUserId", memberId);
        map.put("op", op);
        ServiceProvider.getCallApi().operateFamilyMember(RequestBodies.create(map)).observe(this, new CommonBaseObserver<>(new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                handleResult((ApiResponse<Boolean>) data);
            }

            // After a successful operation the list is reloaded from page 1 so that it reflects
            // the new roles.
            public void handleResult(ApiResponse<Boolean> response) {
                ToastUtil.show(FamilyRemoreAdminActivity.this, "操作成功");
                page = 1;
                loadMembers();
            }

            // The failure message is shown to the user after the base handling runs.
            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                ToastUtil.show(FamilyRemoreAdminActivity.this, msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();

            }
        }));
    }
}
