/*
 * Base DialogFragment for centered dialogs with the same life cycle as the bottom variant:
 * onCreate applies the CenterDialog style, onCreateView inflates getLayoutRes and calls bindView,
 * and onStart sizes the window and centers it. Window size comes from the isWrap, isWidth and
 * getHeight hooks, and the dim amount from getDimAmount. isLive turns true in onStart and false in
 * dismiss, and showLoading forwards to the hosting BaseAc.
 */
package com.alritec.module_base.base_dialog;

import android.content.Context;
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
import androidx.fragment.app.FragmentTransaction;

import com.alritec.module_base.R;
import com.alritec.module_base.base_ac.BaseAc;

import java.lang.reflect.Field;
import java.util.Objects;

public abstract class BaseCenterDialog extends DialogFragment {
    private static final float DEFAULT_DIM = 0.6f;
    private final static String TAG = "base_center_dialog";
    private BaseAc mBaseAc;
    public Boolean isLive;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Expects the hosting context to be a BaseAc; for any other context the cast throws
        // ClassCastException.
        mBaseAc = (BaseAc) getContext();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CenterDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Objects.requireNonNull(getDialog().getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(getCancelOutside());
        View view = inflater.inflate(getLayoutRes(), container, false);
        bindView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        isLive = true;
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = getDimAmount();
        // With the defaults, isWrap true and getHeight -1, width and height are both WRAP_CONTENT.
        // With isWrap false, height is MATCH_PARENT and width is WRAP_CONTENT when isWidth is
        // true, MATCH_PARENT when it is false.
        if (isWrap()) {
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            if (getHeight() > 0) {
                lp.height = getHeight();
            } else {
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        } else {
            if (isWidth()) {
                lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            } else {
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            }
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    public abstract int getLayoutRes();

    public abstract void bindView(View v);

    /**
     * Overloads DialogFragment.show with the tag from getFragmentTag, skips when the fragment is
     * already added, visible or removing, and runs pending transactions so the dialog is attached
     * on return.
     */
    public void show(FragmentManager manager) {
        if (!isAdded() && !isVisible() && !isRemoving()) {
            show(manager, getFragmentTag());
            manager.executePendingTransactions();
        }
    }


    /**
     * Adds the fragment with commitAllowingStateLoss, so showing works after the host has saved
     * state, at the risk of the dialog being gone after a restore.
     */
    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        // Mark the dialog as shown through reflection so the transaction may commit after state is saved
        try {
            Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(this, false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            Field shown = DialogFragment.class.getDeclaredField("mShownByMe");
            shown.setAccessible(true);
            shown.set(this, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void dismiss() {
        isLive = false;
        // Without an attached FragmentManager, only isLive is cleared.
        if (getFragmentManager() != null) {
            dismissAllowingStateLoss();
        }
    }


    public float getDimAmount() {
        return DEFAULT_DIM;
    }

    public boolean getCancelOutside() {
        return true;
    }

    public boolean isWidth() {
        return true;
    }

    public boolean isWrap() {
        return true;
    }

    public String getFragmentTag() {
        return TAG;
    }

    public void showLoading(String loadingTxt) {
    }

    /**
     * Calls showLoading on the host, unlike the bottom dialog, which calls showLoadingDialog.
     */
    public void showLoading() {
        if (mBaseAc != null) mBaseAc.showLoading();
    }


    public void dismissLoading() {
    }

    /**
     * Returns -1, which onStart reads as no fixed height when isWrap is true; a positive pixel
     * value sets the height.
     */
    public int getHeight() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }
}
