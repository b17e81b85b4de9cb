/*
 * Centered dialog listing gift-box results. bindView builds a vertical RecyclerView with
 * BoxOpenResultAdapter and wires the close button, and setBoxResults supplies the data. The
 * results field bridges the two, so data given before the view exists is shown once bindView runs.
 */
package com.alritec.module_base.base_gift;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alritec.module_base.R;
import com.alritec.module_base.base_api.res_data.gift.SendBoxOpenResoultBean;
import com.alritec.module_base.base_dialog.BaseCenterDialog;
import com.alritec.module_base.base_gift.adapter.BoxOpenResultAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 开宝箱结果：每个收礼人一行，行内是开出的礼物。
 */
public class BoxOpenResultDialog extends BaseCenterDialog {

    private BoxOpenResultAdapter adapter;
    /**
     * Starts empty, so bindView has a list even if setBoxResults was never called.
     */
    private List<SendBoxOpenResoultBean> results = new ArrayList<>();

    @Override
    public int getLayoutRes() {
        return R.layout.gift_dialog_box_result;
    }

    @Override
    public void bindView(View v) {
        RecyclerView recyclerView = v.findViewById(R.id.rvBoxResult);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BoxOpenResultAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setNewInstance(results);
        v.findViewById(R.id.ivBoxClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * 可在显示前或显示后调用；视图未建好时先记下，bindView 时再交给列表。
     */
    public void setBoxResults(List<SendBoxOpenResoultBean> list) {
        // A null list becomes an empty one; a non-null list is kept by reference, not copied, so
        // later edits by the caller reach the adapter's data.
        results = list == null ? new ArrayList<SendBoxOpenResoultBean>() : list;
        if (adapter != null) {
            adapter.setNewInstance(results);
        }
    }
}
