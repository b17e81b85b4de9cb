/*
 * Binds four views of UserRecommandFg by id, looking each one up in the given root view and
 * assigning it to the matching fragment field. unbind nulls those fields and detaches the target,
 * so it can run once per binding.
 */
package com.alritec.module_home.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alritec.module_home.R;
import com.youth.banner.Banner;

public class UserRecommandFg_ViewBinding implements Unbinder {
    private UserRecommandFg target;

    public UserRecommandFg_ViewBinding(UserRecommandFg target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if a view with that id is absent or has a different type,
        // with the quoted field name in the message.
        target.rvRecommandUser = Utils.findRequiredViewAsType(source, R.id.rvRecommandUser, "field 'rvRecommandUser'", RecyclerView.class);
        target.llRecommandUser = Utils.findRequiredViewAsType(source, R.id.llRecommandUser, "field 'llRecommandUser'", LinearLayout.class);
        target.tv_change = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tv_change'", TextView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    }

    @Override
    public void unbind() {
        UserRecommandFg target = this.target;
        // A second unbind call fails here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvRecommandUser = null;
        target.llRecommandUser = null;
        target.tv_change = null;
        target.banner = null;
    }
}
