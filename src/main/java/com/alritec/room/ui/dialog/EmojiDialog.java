/*
 * Bottom dialog that shows emojis from the account API in a four-column grid and sends the tapped
 * one into the room chat. bindView wires the EmojiAdapter tap callback to onEmojiSelected, sets up
 * the grid and pull-to-refresh, and starts loadEmojis. Every refresh reloads the whole list. On a
 * tap the dialog closes and the emoji is sent through ChatMessageSender; for ids 1 and 2 one
 * random entry of its dynamic list is sent instead. The OnEmojiSelectedListener then gets the
 * emoji, the index used and the sent string.
 */
package com.alritec.room.ui.dialog;

import android.util.ArrayMap;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.res_data.EmojiItemBean;
import com.alritec.module_base.base_dialog.BaseBottomDialog;
import com.alritec.module_base.base_im.ChatMessageSender;
import com.alritec.module_base.base_util.DensityUtil;
import com.alritec.module_base.widget.GridSpacingItemDecoration;
import com.alritec.module_network.util.RequestBodies;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.room.R;
import com.alritec.room.ui.adapter.EmojiAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;
import java.util.Map;
import java.util.Random;

public class EmojiDialog extends BaseBottomDialog implements OnRefreshLoadMoreListener {
    private RecyclerView emojiRecycler;
    private SmartRefreshLayout refreshLayout;
    private EmojiAdapter emojiAdapter;
    private OnEmojiSelectedListener listener;
    /**
     * random and emojiIndex persist across taps. emojiIndex changes only for ids 1 and 2, so for
     * any other emoji the listener gets the index from the last random pick, or 0 before any pick.
     */
    Random random = new Random();
    int emojiIndex;


    public void setListener(OnEmojiSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_room_emoji;
    }

    @Override
    public void bindView(View v) {
        emojiAdapter = new EmojiAdapter();
        emojiAdapter.setEmojiListener(
                item -> onEmojiSelected(item)
        );
        emojiRecycler = v.findViewById(R.id.rvUsers);
        refreshLayout = v.findViewById(R.id.smartRefreshLayout);

        emojiRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        emojiRecycler.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dp2px(10.0F), false));
        emojiRecycler.setAdapter(emojiAdapter);
        // Only pull-to-refresh is active; onLoadMore exists for the listener interface, but
        // load-more is switched off.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshLoadMoreListener((OnRefreshLoadMoreListener) this);
        loadEmojis();
    }

    private void onEmojiSelected(EmojiItemBean emoji) {
        // The dialog closes before sending, and the send happens whether or not a listener is set.
        dismiss();
        String strEmoji = null;
        if (emoji.getId() == 1) {
            // Id 1 picks an index from 0 to 5, so its dynamic list needs at least six entries. If
            // nextInt returns 4, the fifth entry is sent and index 4 is reported.
            emojiIndex=random.nextInt(6);
            ChatMessageSender.getInstance().sendEmoji(emoji.getDynamicList().get(emojiIndex));
            strEmoji =emoji.getDynamicList().get(emojiIndex);

        } else if (emoji.getId() == 2) {
            // Id 2 works the same way over indices 0 to 8, so its dynamic list needs at least nine
            // entries.
            emojiIndex=random.nextInt(9);
            ChatMessageSender.getInstance().sendEmoji(emoji.getDynamicList().get(emojiIndex));
            strEmoji =emoji.getDynamicList().get(emojiIndex);


        } else {
            // Every other id sends its static url and leaves emojiIndex untouched.
            ChatMessageSender.getInstance().sendEmoji(emoji.getUrl());
            strEmoji = emoji.getUrl();
        }
        if (listener != null) {
            listener.onEmojiChosen(emoji,emojiIndex,strEmoji);
        }

    }

    private void loadEmojis() {
        Map<String, Object> params = new ArrayMap<>();
        ServiceProvider.getAccountApi().getEmojiList(RequestBodies.create(params)).observe(this,
                new CommonBaseObserver<ApiResponse<List<EmojiItemBean>>>(new ResultCallback<ApiResponse<List<EmojiItemBean>>>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Ending both refresh and load-more here stops whichever indicator is
                        // running once the request finishes.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onSuccess(ApiResponse<List<EmojiItemBean>> response) {
                        // The whole grid is replaced by the response list, which is why a refresh
                        // never duplicates items.
                        emojiAdapter.setNewInstance(response.getData());
                    }

                    @Override
                    public boolean showErrorMsg() {
                        // Only onSuccess replaces the data, so a failed load leaves the grid
                        // showing what it had before.
                        return false;
                    }
                }));
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more and refresh both reload the full list from the start rather than fetching a
        // further page.
        loadEmojis();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadEmojis();
    }

    public interface OnEmojiSelectedListener {
        public void onEmojiChosen(EmojiItemBean emoji, int index,String content);
    }
}
