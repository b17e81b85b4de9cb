/*
 * Fragment that searches rooms by a typed query and lists the matches. Tapping the search text and
 * any editor action on the input both call search with the current text. search rejects empty text
 * with a toast; otherwise it sends the query and, on success, switches between the empty-state
 * layout and the result list.
 */
package com.alritec.module_home.fragment;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.RoomItemInfo;
import com.alritec.module_base.base_fg.BaseFg;
import com.alritec.module_base.base_im.common.ToastUtil;
import com.alritec.module_home.R;
import com.alritec.module_home.R2;
import com.alritec.module_home.adapters.SearchRoomAdapter;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.util.RequestBodies;
import com.alritec.widget.ClearEditText;

import java.util.List;
import java.util.Map;

public class SearchRoomFg extends BaseFg {
    @BindView(R2.id.etContent)
    ClearEditText etContent;
    @BindView(R2.id.tvSearch)
    TextView tvSearch;
    @BindView(R2.id.rvSearch)
    RecyclerView rvSearch;
    @BindView(R2.id.llEmpty)
    LinearLayout llEmpty;
    private SearchRoomAdapter searchAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fg_search;
    }

    @Override
    protected void initView() {
        super.initView();
        rvSearch.setLayoutManager(new LinearLayoutManager(getContext()));

        searchAdapter =  new SearchRoomAdapter();
        rvSearch.setAdapter(searchAdapter);

        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(etContent.getText().toString());
            }
        });


        // Any action id triggers a search, not just the search key. Returning false leaves the
        // action unconsumed, so the keyboard's default handling still runs.
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                search(etContent.getText().toString());
                return false;
            }
        });
    }

    public void search(String content) {


        // TextUtils.isEmpty only catches null and zero-length text, so a query made of spaces is
        // still sent to the server.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(getContext(), " 请输入要搜索的内容");
            return;
        }


        Map<String, Object> params = new ArrayMap<>();
        params.put("content", content);

        ServiceProvider.getRoomApi().searchRooms(RequestBodies.create(params)).observe(this,
                new CommonBaseObserver(new ResultCallback<ApiResponse<List<RoomItemInfo>>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<RoomItemInfo>> apiResponse) {
                        // An empty result shows the empty-state layout and hides the list without
                        // clearing the adapter, so earlier results stay in it while hidden. A
                        // non-empty result replaces them.
                        if (apiResponse.getData().size()==0){
                            llEmpty.setVisibility(View.VISIBLE);
                            rvSearch.setVisibility(View.GONE);
                        }else{
                            llEmpty.setVisibility(View.GONE);
                            rvSearch.setVisibility(View.VISIBLE);
                            searchAdapter.setNewInstance(apiResponse.getData());
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        // Failures go only to the base observer's onFail; unlike PartyFg, no toast
                        // is added here.
                        super.onFail(msg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }));
    }


}
