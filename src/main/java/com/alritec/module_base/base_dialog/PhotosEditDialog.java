/*
 * Bottom sheet offering delete, replace and view-large actions for a photo, plus cancel. The first
 * three only forward to the PhotosEditListener set by setListener; none of them dismisses the
 * sheet, so the listener decides whether to close it.
 */
package com.alritec.module_base.base_dialog;

import android.view.View;
import android.widget.TextView;

import com.alritec.module_base.R;

public class PhotosEditDialog extends BaseBottomDialog {
    private TextView tvDelete;
    private TextView tvReplace;

    private PhotosEditListener listener;

    public void setListener(PhotosEditListener listener) {
        this.listener = listener;
    }


    @Override
    public int getLayoutRes() {
        return R.layout.dialog_edit_photos;
    }

    @Override
    public void bindView(View view) {
        tvDelete=view.findViewById(R.id.tvDelete);
        tvReplace=view.findViewById(R.id.tvReplace);


        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the click does nothing.
                if (listener!=null){
                    listener.onDelete();
                }
            }
        });
        tvReplace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onReplace();
                }
            }
        });

        view.findViewById(R.id.tvShowBigImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onShowBigImg();
                }
            }
        });

        view.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel is the only button that closes the sheet on its own.
                dismiss();
            }
        });
    }

    /**
     * The three callbacks map one-to-one onto the delete, replace and view-large buttons.
     */
    public interface PhotosEditListener{
        void onDelete();
        void onReplace();

        void onShowBigImg();
    }

}
