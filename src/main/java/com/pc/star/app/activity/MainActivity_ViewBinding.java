/*
 * Binds three views from MainActivity's layout into the activity's fields with ButterKnife's
 * required-view lookup, and clears them again on unbind. The constructor must run after the
 * content view is set, because each lookup throws if its id is absent or has another type. Unbind
 * may be called only once.
 */
package com.pc.star.app.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alritec.module_base.base_gift.widget.MainGiftAnimView;
import com.alritec.widget.tab.MainTabView;
import com.alritec.widget.viewpager.NoScrollViewPager;
import com.pc.star.app.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    /**
     * Uses the window's decor view as the search root, so the whole activity hierarchy is
     * searched.
     */
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
        target.mainTabLayout = Utils.findRequiredViewAsType(source, R.id.main_tab, "field 'mainTabLayout'", MainTabView.class);
        target.chatRoomGiftAnimView = Utils.findRequiredViewAsType(source, R.id.giftView, "field 'chatRoomGiftAnimView'", MainGiftAnimView.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind call throws here because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.mainTabLayout = null;
        target.chatRoomGiftAnimView = null;
    }
}
