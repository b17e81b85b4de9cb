/*
 * Shows each string in its own item_alaws_word row and hands the tapped string to the listener set
 * through setListener; taps while no listener is set do nothing.
 */
package com.alritec.room;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alritec.module_base.base_util.BaseViewHolderEx;

public class AlawsWordAdapter extends BaseQuickAdapter<String, BaseViewHolderEx> {

    public AlawsWordAdapter() {
        super(R.layout.item_alaws_word);
    }

    @Override
    protected void convert(BaseViewHolderEx helper, String item) {

        convertWord(helper, item);

    }

    protected void convertWord(BaseViewHolderEx helper, String item) {
        helper.setText(R.id.tvContent, item);
        // A new click listener is attached on every bind, so a recycled row reports the string it
        // shows now, not the one it showed first.
        helper.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null)
                    listener.onWordSelected(item);
            }
        });
    }

    private WordSelectListener listener;

    public void setListener(WordSelectListener listener) {
        this.listener = listener;
    }

    public interface WordSelectListener{
        void onWordSelected(String word);
    }

}
