/*
 * Connects the five view fields of GiftHistoryAdapter.ViewHolder to the views in a row and clears
 * them again. The constructor looks up each view by id and casts it to the field's type.
 * ButterKnife's required lookup throws when a view is absent or of another type. unbind may run
 * only once per instance, because it nulls the stored target first.
 */
package com.alritec.module_home.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alritec.module_home.R;

/**
 * Provides unbinding from instances of {@link GiftHistoryAdapter.ViewHolder}.
 */
public class GiftHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {

    private GiftHistoryAdapter.ViewHolder target;

    /**
     * @param target View binding holder.
     * @param source View in which the bound views are looked up.
     */
    public GiftHistoryAdapter$ViewHolder_ViewBinding(GiftHistoryAdapter.ViewHolder target, View source) {
        // The target is kept so that unbind can later clear the same holder's fields.
        this.target = target;

        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.ivGiftIcon = Utils.findRequiredViewAsType(source, R.id.ivGiftIcon, "field 'ivGiftIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        GiftHistoryAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target before clearing makes a second unbind call fail with the exception
        // above.
        this.target = null;

        target.tvContent = null;
        target.tvNum = null;
        target.tvPrice = null;
        target.tvTime = null;
        target.ivGiftIcon = null;
    }
}
