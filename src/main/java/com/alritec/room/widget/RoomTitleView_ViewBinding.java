/*
 * Binds the views of a RoomTitleView. The constructor finds each child by id under a source view,
 * checks its type and stores it in the target's fields. unbind clears those fields and the target,
 * so a binding can be released only once.
 */
package com.alritec.room.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alritec.room.R;

public class RoomTitleView_ViewBinding implements Unbinder {
    private RoomTitleView target;

    public RoomTitleView_ViewBinding(RoomTitleView target) {
        // Uses the target as its own source root, which fits a view that inflates its layout into
        // itself.
        this(target, target);
    }

    public RoomTitleView_ViewBinding(RoomTitleView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is not found or the view has another type. The
        // quoted field name is used in that error message.
        target.ivRoomCover = Utils.findRequiredViewAsType(source, R.id.ivRoomCover, "field 'ivRoomCover'", ImageView.class);
        target.tvRoomTitle = Utils.findRequiredViewAsType(source, R.id.tvRoomTitle, "field 'tvRoomTitle'", TextView.class);
        target.tvRoomNo = Utils.findRequiredViewAsType(source, R.id.tvRoomNo, "field 'tvRoomNo'", TextView.class);
        target.tvRoomHot = Utils.findRequiredViewAsType(source, R.id.tvRoomHot, "field 'tvRoomHot'", TextView.class);
        target.ivRoomCollect = Utils.findRequiredViewAsType(source, R.id.ivRoomCollect, "field 'ivRoomCollect'", ImageView.class);
        target.ivRoomMenu = Utils.findRequiredViewAsType(source, R.id.ivRoomMenu, "field 'ivRoomMenu'", ImageView.class);
    }

    @Override
    public void unbind() {
        RoomTitleView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a second unbind hits the check above and
        // throws.
        this.target = null;

        target.ivRoomCover = null;
        target.tvRoomTitle = null;
        target.tvRoomNo = null;
        target.tvRoomHot = null;
        target.ivRoomCollect = null;
        target.ivRoomMenu = null;
    }
}
