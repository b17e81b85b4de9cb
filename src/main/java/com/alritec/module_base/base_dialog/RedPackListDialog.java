/*
 * Centered dialog listing room red packs in a vertical RecyclerView. A tap on an item opens an
 * OpenRedPackDialog for that pack and closes this list. The send button navigates to the send
 * screen, and the close icon dismisses the dialog.
 */
package com.alritec.module_base.base_dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alritec.module_base.R;
import com.alritec.module_base.base_api.res_data.RoomRedpackItemBean;
import com.alritec.module_base.base_util.RouteNavigator;

import java.util.List;

public class RedPackListDialog extends BaseCenterDialog {

    private RecyclerView rvRedList;
    private RedPackListDialogAdapter adapter;
    private ImageView ivSendRedPack;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_red_pack_list;
    }

    @Override
    public void bindView(View view) {
        rvRedList=view.findViewById(R.id.rvRedList);
        ivSendRedPack=view.findViewById(R.id.ivSendRedPack);

        view.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ivSendRedPack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteNavigator.navigateToRoomRedPack();
            }
        });

        // The adapter exists only after bindView, so setRedPacks has to be called after the view
        // is bound.
        adapter=new RedPackListDialogAdapter();
        adapter.setListener(new RedPackListDialogAdapter.ItemClickListener2() {
            @Override
            public void onItemClick(RoomRedpackItemBean bean) {
                // Shows the new dialog first and then sets the id, which starts its detail
                // request; this list is dismissed afterwards, so only the open dialog stays on
                // screen.
                OpenRedPackDialog dialog=new OpenRedPackDialog();
                dialog.show(getActivity().getSupportFragmentManager());
                dialog.setPackageId(bean.getPackageId());
                dismiss();
            }
        });
        rvRedList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvRedList.setAdapter(adapter);
    }

    /**
     * Replaces the whole list with the given items rather than appending.
     */
    public void setRedPacks(List<RoomRedpackItemBean> redpackItemBeanList) {
        adapter.setNewInstance(redpackItemBeanList);
    }
}
