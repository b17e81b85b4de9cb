/*
 * Base DialogFragment for a panel docked to the right. onCreate applies the RightDialog style with
 * no title. onCreateView inflates getLayoutId and hands the view to initView. onStart stretches
 * the window to full width and height with END gravity. show2 guards against adding twice and
 * commits at once, and dismiss does nothing when no fragment manager is attached.
 */
package com.alritec.module_base.base_dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.alritec.module_base.R;

/**
 * Full-height panel that slides in from the right edge. Subclasses give the layout in getLayoutId
 * and wire views in initView.
 */
public abstract class BaseRightDialog extends DialogFragment {
    /**
     * Fixed tag, so every subclass instance is added under the same tag.
     */
    private final static String TAG = "base_right_dialog";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.RightDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is sized in onStart, after the dialog exists, and the change is written back
        // with setAttributes, because editing the attributes object alone is not applied.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.END;
        window.setAttributes(lp);
    }

    public abstract int getLayoutId();

    public abstract void initView(View view);

    /**
     * Shows once: a second call while the dialog is added or showing does nothing.
     */
    public void show2(FragmentManager manager) {
        if (!isAdded() && !isVisible() && !isRemoving()) {
            show(manager, TAG);
            // executePendingTransactions commits the show right away, so isAdded is already true
            // and a quick second call to show2 is ignored.
            manager.executePendingTransactions();
        }
    }

    @Override
    public void dismiss() {
        if (getFragmentManager() != null) {
            // The state-loss variant keeps a dismiss after onSaveInstanceState from throwing; with
            // no fragment manager the dialog is not attached and nothing is done.
            dismissAllowingStateLoss();
        }
    }
}
