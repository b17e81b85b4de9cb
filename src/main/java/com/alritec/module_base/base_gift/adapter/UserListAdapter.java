/*
 * Shows seat entries as selectable avatars and allows more than one selection. Selection is a flag
 * on each SeatListBean. A tap toggles one flag, redraws all rows and sends the listener a fresh
 * list of the selected seats. selectAll and deselectAll change the flags and redraw without
 * calling the listener, and isAllSelected reads the same flags.
 */
package com.alritec.module_base.base_gift.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alritec.module_base.R;
import com.alritec.module_base.base_api.res_data.SeatListBean;
import com.alritec.module_base.base_util.DensityUtil;
import com.alritec.module_base.base_util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class UserListAdapter extends RecyclerView.Adapter {

    private Context context;
    private SelectionListener listener;
    private List<SeatListBean> seats = new ArrayList<>();

    public UserListAdapter(Context context) {
        this.context = context;
    }

    public interface SelectionListener {
        void onSelectionChanged(List<SeatListBean> seats);
    }

    /**
     * The adapter's own list is refilled, so later changes to the caller's list don't alter it.
     * The bean objects are still shared, so selection flags set here show on them, and passing
     * null throws from addAll.
     */
    public void setSeats(List<SeatListBean> seats) {
        this.seats.clear();
        this.seats.addAll(seats);
        notifyDataSetChanged();
    }


    public void selectAll() {
        for (SeatListBean seat : seats) {
            seat.setSelected(true);
        }
        notifyDataSetChanged();
    }


    public void deselectAll() {
        for (SeatListBean seat : seats) {
            seat.setSelected(false);
        }
        notifyDataSetChanged();
    }


    /**
     * An empty list counts as all selected, since the loop finds no unselected seat.
     */
    public boolean isAllSelected() {

        for (SeatListBean seat : seats) {
            if (!seat.isSelected()) {
                return false;
            }
        }

        return true;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createUserHolder(parent, viewType);
    }

    public UserViewHolder createUserHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.gift_item_user, parent, false);
        return new UserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a UserViewHolder.
        bindUser((UserViewHolder) holder, position);
    }


    /**
     * A new list is built on each call, keeping the adapter's order.
     */
    private List<SeatListBean> getSelectedSeats() {
        List<SeatListBean> selected = new ArrayList<>();
        for (SeatListBean seat : seats) {
            if (seat.isSelected()) {
                selected.add(seat);
            }
        }
        return selected;
    }


    public void bindUser(UserViewHolder holder, int position) {

        // Seat index 0 shows 房主, 1 shows 主持 and -1 shows the occupant's nickname; any other index
        // shows its number, so 5 shows "5".
        if (seats.get(position).getSeatIndex() == 0) {
            holder.seatLabel.setText("房主");
        } else if (seats.get(position).getSeatIndex() == -1) {
            holder.seatLabel.setText(seats.get(position).getNickname());
        } else if (seats.get(position).getSeatIndex() == 1) {
            holder.seatLabel.setText("主持");
        } else {
            holder.seatLabel.setText(seats.get(position).getSeatIndex() + "");
        }

        // The label, bar icon and avatar all take the same selected state, so all three switch
        // their selected look together.
        holder.seatLabel.setSelected(seats.get(position).isSelected());
        holder.barIcon.setSelected(seats.get(position).isSelected());

        holder.avatarView.setSelected(seats.get(position).isSelected());

        // The avatar is loaded at 32 dp converted to pixels.
        GlideUtil.getInstance().loadTransformed(holder.avatarView, seats.get(position).getAvatar(), DensityUtil.dp2px(32.0F));
        // The lambda captures the bind-time position, which toggleSeat then uses as the index.
        holder.itemView.setOnClickListener(v -> toggleSeat(position, v));

    }


    private void toggleSeat(int position, View v) {

        if (seats.get(position).isSelected()) {
            seats.get(position).setSelected(false);
        } else {
            seats.get(position).setSelected(true);
        }
        // The whole list is refreshed, and then the listener receives the selection as it stands
        // after this toggle.
        notifyDataSetChanged();
        if (listener != null) {
            listener.onSelectionChanged(getSelectedSeats());
        }

    }


    public void setSelectionListener(SelectionListener listener) {
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        return seats.size();
    }


    static class UserViewHolder extends RecyclerView.ViewHolder {

        ImageView avatarView;
        TextView seatLabel;
        ImageView barIcon;


        UserViewHolder(@NonNull View itemView) {

            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_avter);
            seatLabel = itemView.findViewById(R.id.tv_selected);
            barIcon = itemView.findViewById(R.id.iv_icon_bar);
        }
    }
}
