package com.alritec.module_home.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alritec.module_home.R;

/**
 * Provides unbinding from instances of {@link ExchangeAdapter.ViewHolder}.
 */
public class ExchangeAdapter$ViewHolder_ViewBinding implements Unbinder {

    private ExchangeAdapter.ViewHolder target;

    /**
     * @param target View binding holder.
     * @param source View in which the bound views are looked up.
     */
    public ExchangeAdapter$ViewHolder_ViewBinding(ExchangeAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws at bind time if the layout lacks the id or the view has another type.
        target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    }

    @Override
    public void unbind() {
        ExchangeAdapter.ViewHolder target = this.target;
        // The first unbind clears target, so a second call throws here instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llContent = null;
        target.tvMoney = null;
    }
}
