/* Stand-in for BaseRecyclerViewAdapterHelper 3.x (com.chad.library), not served: only what the project calls. */
package com.chad.library.adapter.base.viewholder;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Holder whose row is bound through data binding when the holder is made. */
public class BaseDataBindingHolder<BD extends ViewDataBinding> extends BaseViewHolder {

    private final BD dataBinding;

    public BaseDataBindingHolder(View view) {
        super(view);
        BD binding;
        try {
            binding = DataBindingUtil.bind(view);
        } catch (IllegalArgumentException notABindingLayout) {
            binding = null;
        }
        dataBinding = binding;
    }

    /** The row's binding, or null when the row's layout is not a data-binding layout. */
    public BD getDataBinding() {
        return dataBinding;
    }

    /** Same as getDataBinding (the project reads it as {@code holder.binding}). */
    public BD getBinding() {
        return dataBinding;
    }
}
