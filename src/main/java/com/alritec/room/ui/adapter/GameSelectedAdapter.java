/*
 * Lists games as a cover image and a name, reusing the emoji item layout's ivEmoji and tvName
 * views. A tapped game is passed whole to an optional listener.
 */
package com.alritec.room.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alritec.module_base.base_api.res_data.GameItemBean;
import com.alritec.module_base.base_util.GlideUtil;
import com.alritec.room.R;

public class GameSelectedAdapter extends BaseQuickAdapter {
    private OnGameClickListener gameListener;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertGame(helper, (GameItemBean) item);
    }

    public void setGameListener(OnGameClickListener gameListener) {
        this.gameListener = gameListener;
    }

    public GameSelectedAdapter() {
        // This layout is shared with EmojiAdapter, so it must keep the ivEmoji and tvName ids that
        // convertGame looks up.
        super(R.layout.room_item_room_emoji);
    }

    protected void convertGame(BaseViewHolder helper, GameItemBean item) {
        // The cover goes into the view with the emoji id because that is the image slot of the
        // shared layout.
        GlideUtil.getInstance().loadPlain((ImageView) helper.getView(R.id.ivEmoji), item.getCover());
        helper.setText(R.id.tvName, item.getName());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps do nothing until setGameListener has been called with a listener.
                if (gameListener != null) {
                    gameListener.onItemClick(item);
                }
            }
        });
    }

    public interface OnGameClickListener {
        void onItemClick(GameItemBean gameItemBean);
    }
}
