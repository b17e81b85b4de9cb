package com.alritec.module_base.base_util;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Row holder of the project's list adapters. T names the row's data type for holders that bind
 * one kind of item.
 */
public class BaseViewHolderEx<T> extends BaseViewHolder {

    public BaseViewHolderEx(View view) {
        super(view);
    }

    /**
     * The row's root view.
     */
    public View getItemView() {
        return itemView;
    }

    /**
     * The view type the adapter gave this row.
     */
    public int getItemType() {
        return getItemViewType();
    }

    /**
     * The row's position in the list, header rows included.
     */
    public int getItemPosition() {
        return getLayoutPosition();
    }

    /**
     * Position and type, for log lines.
     */
    public String getDebugInfo() {
        return "position=" + getItemPosition() + ", type=" + getItemType();
    }
}
