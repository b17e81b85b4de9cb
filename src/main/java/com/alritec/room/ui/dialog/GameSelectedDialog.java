/*
 * Bottom dialog that lists the room's games in a five-column grid and starts the one tapped. It
 * reuses the emoji dialog's layout and its list and refresh ids, with both refresh and load-more
 * off, so the list loads once in bindView. A tap goes through onGameSelected to selectGame, which
 * posts the choice to the room API. Only a successful response shows a toast, closes the dialog
 * and reports the game to OnGameSelectedListener. Both requests name the room by RoomChatManager's
 * getRoomId2.
 */
package com.alritec.room.ui.dialog;

import android.util.ArrayMap;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alritec.module_base.bus.RoomChatManager;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.res_data.GameItemBean;
import com.alritec.module_base.base_dialog.BaseBottomDialog;
import com.alritec.module_base.base_im.common.ToastUtil;
import com.alritec.module_base.base_util.DensityUtil;
import com.alritec.module_base.widget.GridSpacingItemDecoration;
import com.alritec.module_network.util.RequestBodies;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.room.R;
import com.alritec.room.ui.adapter.GameSelectedAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;
import java.util.Map;

public class GameSelectedDialog extends BaseBottomDialog {
    private RecyclerView gameRecycler;
    private SmartRefreshLayout refreshLayout;
    private com.alritec.room.ui.adapter.GameSelectedAdapter gameAdapter;
    private OnGameSelectedListener listener;

    public void setListener(OnGameSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutRes() {
        // The layout is shared with the emoji dialog, so the rvUsers and smartRefreshLayout ids
        // below come from it.
        return R.layout.dialog_room_emoji;
    }

    @Override
    public void bindView(View v) {
        gameAdapter = new com.alritec.room.ui.adapter.GameSelectedAdapter();
        gameAdapter.setGameListener(
                item -> onGameSelected(item)
        );
        gameRecycler = v.findViewById(R.id.rvUsers);
        refreshLayout = v.findViewById(R.id.smartRefreshLayout);

        gameRecycler.setLayoutManager(new GridLayoutManager(getContext(), 5));
        gameRecycler.addItemDecoration(new GridSpacingItemDecoration(5, DensityUtil.dp2px(10.0F), false));
        gameRecycler.setAdapter(gameAdapter);
        refreshLayout.setEnableLoadMore(false);
        // With refresh and load-more both off, no gesture reloads the list; it is filled only by
        // the loadGames call in bindView.
        refreshLayout.setEnableRefresh(false);
        loadGames();
    }

    private void onGameSelected(GameItemBean gameItemBean) {
        // Every tap goes straight to the server request, with no confirmation step.
        selectGame(gameItemBean);
    }

    private void selectGame(GameItemBean gameItemBean) {
        Map<String, Object> params = new ArrayMap<>();
        // Every tap sends opType 1 together with the tapped game's id; no other opType is sent
        // from this dialog.
        params.put("opType", 1);
        params.put("gameId", gameItemBean.getId());
        params.put("roomId", RoomChatManager.getInstance().getRoomId2());

        ServiceProvider.getRoomApi().gameOp(RequestBodies.create(params)).observe(this,
                new CommonBaseObserver<ApiResponse<Boolean>>(new ResultCallback<ApiResponse<Boolean>>() {
                    @Override
                    public void onSuccess(ApiResponse<Boolean> response) {
                        ToastUtil.show(getContext(), "操作成功");
                        // The dialog closes and the listener runs only on success. A failed
                        // request leaves the dialog open with an error toast, so another game can
                        // be tapped.
                        dismiss();
                        if (listener != null) {
                            listener.onGameChosen(gameItemBean);
                        }
                    }

                    @Override
                    public boolean showErrorMsg() {
                        // The error display comes from the onFail override below, which toasts the
                        // message itself.
                        return false;
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        ToastUtil.show(getContext(), msg);
                    }
                }));
    }

    private void loadGames() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("roomId", RoomChatManager.getInstance().getRoomId2());

        ServiceProvider.getRoomApi().getGameList(RequestBodies.create(params)).observe(this,
                new CommonBaseObserver<ApiResponse<List<GameItemBean>>>(new ResultCallback<ApiResponse<List<GameItemBean>>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<GameItemBean>> response) {
                        // setNewInstance replaces any earlier list with the response data.
                        gameAdapter.setNewInstance(response.getData());
                    }

                    @Override
                    public boolean showErrorMsg() {
                        // As with selectGame, a load failure is reported only by the toast in
                        // onFail, and the grid keeps its previous contents.
                        return false;
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        ToastUtil.show(getContext(), msg);
                    }
                }));
    }


    public interface OnGameSelectedListener {
        public void onGameChosen(GameItemBean gameItemBean);
    }
}
