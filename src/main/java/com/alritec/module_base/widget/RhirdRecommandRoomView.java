/*
 * A horizontal strip that requests the recommended room list each time it is attached to a window
 * and fills itself with up to three equal-width cells, each a cover image above a one-line title.
 * The request's LiveData is observed forever through one shared observer, and detaching removes
 * that observer and drops the request. A successful response that arrives while the view is
 * attached replaces all cells. Clicks go to whichever listener is set when the click happens, so
 * the listener can be set before or after the rooms arrive.
 */
package com.alritec.module_base.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.res_data.RoomItemInfo;
import com.alritec.module_base.base_util.GlideUtil;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.util.RequestBodies;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 三个推荐房间: loads room/recommend-list when shown and lays the first three rooms side by side
 * (cover above title). Tapping a room reports it to the OnItemClickListener.
 */
public class RhirdRecommandRoomView extends LinearLayout {

    /**
     * An upper bound on the number of cells; fewer rooms give fewer cells.
     */
    private static final int ROOM_COUNT = 3;

    private OnItemClickListener onItemClickListener;
    private LiveData<ApiResponse<CopyOnWriteArrayList<RoomItemInfo>>> request;
    /**
     * Kept as one instance so the object given to observeForever is the same one removed on
     * detach.
     */
    private final Observer<ApiResponse<CopyOnWriteArrayList<RoomItemInfo>>> observer = this::onRooms;

    public RhirdRecommandRoomView(Context context) {
        this(context, null);
    }

    public RhirdRecommandRoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnItemClickListner(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach starts a new request with an empty body, so a view that is detached and
        // attached again reloads its rooms.
        request = ServiceProvider.getRoomApi().getRecommendList(RequestBodies.create(new ArrayMap<String, Object>()));
        // observeForever ignores lifecycles; without the removal in onDetachedFromWindow, this
        // view would keep receiving updates after it leaves the window.
        request.observeForever(observer);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (request != null) {
            request.removeObserver(observer);
            request = null;
        }
    }

    private void onRooms(ApiResponse<CopyOnWriteArrayList<RoomItemInfo>> response) {
        // A null, failed or data-less response leaves the current cells, including an earlier
        // result, as they are.
        if (response == null || !response.isSuccess() || response.getData() == null) {
            return;
        }
        showRooms(response.getData());
    }

    private void showRooms(List<RoomItemInfo> rooms) {
        // All cells are rebuilt on each response, so a repeated delivery doesn't stack extra
        // cells.
        removeAllViews();
        Context context = getContext();
        float density = getResources().getDisplayMetrics().density;
        int gap = (int) (4 * density);
        // E.g. five rooms give three cells, while two rooms give two cells that each take half the
        // width.
        for (int i = 0; i < rooms.size() && i < ROOM_COUNT; i++) {
            final RoomItemInfo room = rooms.get(i);
            LinearLayout cell = new LinearLayout(context);
            cell.setOrientation(VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            cell.setPadding(gap, 0, gap, 0);

            ImageView cover = new ImageView(context);
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (100 * density)));
            GlideUtil.getInstance().loadTransformedList(cover, room.getCover(), (int) (8 * density));

            TextView title = new TextView(context);
            title.setText(room.getTitle());
            title.setTextColor(Color.parseColor("#333333"));
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            title.setSingleLine(true);
            cell.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

            // The listener field is read at click time rather than captured, while room is
            // captured per cell.
            cell.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(room);
                }
            });
            // Width 0 with weight 1 makes the cells share the row equally, whatever the length of
            // each title.
            addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // An empty list hides the whole strip, and a later non-empty response shows it again.
        setVisibility(getChildCount() > 0 ? VISIBLE : GONE);
    }

    public interface OnItemClickListener {
        void onItemClick(RoomItemInfo roomItem);
    }
}
