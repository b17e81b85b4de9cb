/*
 * Centred dialog with two actions. tvKonw closes it, while tvOpenTeenAgers opens TeenAgersAc with
 * true.
 */
package com.alritec.module_mine;

import android.view.View;

import com.alritec.module_base.base_dialog.BaseCenterDialog;
import com.alritec.module_mine.activity.TeenAgersAc;

/**
 * <pre>
 *     desc   : 打开引导弹窗
 * </pre>
 */
public class TeenAgersModleDialog extends BaseCenterDialog {
    @Override
    public int getLayoutRes() {
        return R.layout.mine_dialog_young_model;
    }

    @Override
    public void bindView(View rootView) {
        rootView.findViewById(R.id.tvKonw)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });

        rootView.findViewById(R.id.tvOpenTeenAgers)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // No dismiss call follows, unlike the other button, so the dialog is left
                        // showing.
                        TeenAgersAc.start(getContext(), true);
                    }
                });
    }
}
