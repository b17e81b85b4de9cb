/*
 * Lists the members of one family with paging and pull-to-refresh, and lets the viewer promote,
 * demote or remove a member after confirming in a dialog. start passes the family id in the
 * Intent, and initViews reads it, wires the adapter and refresh layout, loads page 1 and installs
 * the adapter's operation listener. Both dialog paths end in operateMember, whose success resets
 * page to 1 and reloads, so the list shows the change. The page field is shared by refresh, load
 * more and that reload.
 */
package com.alritec.module_mine.ui.family;

import android.content.Context;
import android.content.Intent;
import android.util.ArrayMap;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alritec.module_base.base_ac.BaseAc;
import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.FamilyMemberBean;
import com.alritec.module_base.base_dialog.CommonDialog;
import com.alritec.module_base.base_im.common.ToastUtil;
import com.alritec.module_mine.R;
import com.alritec.module_mine.R2;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.util.RequestBodies;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;
import java.util.Map;

public class FamilyMemberActivity extends BaseAc {
    public static final String FAMILY_ID = "FAMILY_ID";
    public static void start(Context context,String familyId){
        Intent intent = new Intent(context, FamilyMemberActivity.class);
        intent.putExtra(FAMILY_ID, familyId);
        context.startActivity(intent);
    }

    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * The empty default is replaced in initViews by the Intent extra, which is null if the
     * activity was not opened through start.
     */
    private String familyId = "";
    private FamilyMemberAdapter adapter;
    /**
     * Next page to request; 1 makes the next successful response replace the list, while higher
     * values append to it.
     */
    private int page = 1;
    @Override
    public int getLayoutId() {
        return R.layout.base_ac_list;
    }

    @Override
    public void initViews() {
        familyId = getIntent().getStringExtra(FAMILY_ID);
        adapter = new FamilyMemberAdapter();
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes handleMembers replace the list rather than append.
                page = 1;
                loadMembers();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMembers();
            }
        });
        loadMembers();

        adapter.setOperateListener(new FamilyMemberAdapter.OperateListener() {
            @Override
            public void onSetAdmin(String userId, boolean isAdmin) {
                // isAdmin is the member's current role: true asks to confirm removing the admin
                // role, false asks to confirm granting it.
                String text = isAdmin?"你确定要取消该用户管理员身份吗？":"你确定要将改用户设置为管理员吗？";
                CommonDialog dialog = new CommonDialog((FamilyMemberActivity.this));
                dialog.setTitle("提示");
                dialog.setContent(text);
                dialog.setLeftButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel only closes the dialog; no request is sent.
                        dialog.dismiss();
                    }
                });
                dialog.setRightButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // A current admin gets op 2 and anyone else op 1, so confirming toggles
                        // the role; the request goes out only after the dialog is dismissed.
                        if (isAdmin){
                            operateMember(userId,2);
                        }else {
                            operateMember(userId,1);
                        }
                    }
                });
                dialog.show();
            }

            @Override
            public void onRemoveMember(String memberId) {
                CommonDialog dialog = new CommonDialog((FamilyMemberActivity.this));
                dialog.setTitle("提示");
                dialog.setContent("确定移除该成员？");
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
                        // Confirmed removal sends op 0 for this member.
                        operateMember(memberId,0);
                    }
                });
                dialog.show();
            }
        });
    }

    private void loadMembers(){
        Map<String,Object> params = new ArrayMap<>();
        params.put("familyId", familyId);
        // Example: the first load sends page 1 and replaces the rows, page becomes 2; load more
        // sends page 2 and appends, page becomes 3.
        params.put("page",page);
        ServiceProvider
                .getCallApi()
                .getFamilyMembers(RequestBodies.create(params))
                .observe(this,new CommonBaseObserver<>(new ResultCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        handleMembers((ApiResponse<List<FamilyMemberBean>>) o);
                    }

                    @Override
                    public void onFail(String s) {
                        // Failure only runs the base handler, with no toast here, and page stays
                        // unchanged so the next load more retries the same page.
                        super.onFail(s);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Both finish calls run after every outcome since this callback serves
                        // both refresh and load more.
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }

                    public void handleMembers(ApiResponse<List<FamilyMemberBean>> apiResponse) {
                        if (page==1){
                            adapter.setNewData(apiResponse.getData());
                        }else {
                            adapter.addData(apiResponse.getData());
                        }
                        // The page advances after every success, even when the page had no
                        // members.
                        page++;
                    }
                }));
    }

    // op: 0 removes the member, 1 makes them admin, 2 revokes admin
    private void operateMember(String memberUserId,int op){
        Map<String,Object> params = new ArrayMap<>();
        params.put("familyId",familyId );
        params.put("memberUserId", memberUserId);
        params.put("op",op);
        ServiceProvider
                .getCallApi()
                .operateFamilyMember(RequestBodies.create(params))
                .observe(this,new CommonBaseObserver<>(new ResultCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        handleOperateResult((ApiResponse<Boolean>) o);
                    }

                    @Override
                    public void onFail(String s) {
                        super.onFail(s);
                        ToastUtil.show(FamilyMemberActivity.this, s);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    private void handleOperateResult(ApiResponse<Boolean> apiResponse) {
                        // Any success, whatever the Boolean says, shows a success toast and
                        // reloads from page 1; that reload replaces the list with the first page
                        // only, dropping later pages already loaded.
                        ToastUtil.show(FamilyMemberActivity.this, "操作成功");
                        page = 1;
                        loadMembers();
                    }
                }));
    }
}
