/*
 * Base DialogFragment for bottom-anchored dialogs: onCreate applies the BottomDialog style,
 * onCreateView inflates the subclass layout from getLayoutRes and passes it to bindView, and
 * onStart stretches the window to full width at the bottom using the dim and height hooks. It
 * keeps the hosting BaseAc, captured in onActivityCreated, to show or hide a loading dialog. A
 * LoadSir LoadService, registered lazily, switches a view among loading, content, error and empty
 * states. showLoadingCallback must run first; showContent, showError and showEmpty do nothing
 * while the service is null.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alritec.module_base.R;
import com.alritec.module_base.base_ac.BaseAc;
import com.alritec.module_network.util.Logger;
import com.alritec.module_base.loadstate.EmptyCallback;
import com.alritec.module_base.loadstate.ErrorCallback;
import com.alritec.module_base.loadstate.LoadingCallback;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;

import java.lang.reflect.Field;
import java.util.Objects;

public abstract class BaseBottomDialog extends DialogFragment {
    private final static String TAG = "base_bottom_dialog";
    private static final float DEFAULT_DIM = 0.2f;
    /**
     * Null unless the hosting context is a BaseAc, in which case showLoading and dismissLoading do
     * nothing.
     */
    private BaseAc mBaseAc;
    /**
     * Created on the first showLoadingCallback call and reused, so later calls passing a different
     * view still drive the view registered first.
     */
    private LoadService loadService;
    /**
     * A boxed Boolean, so it is null before the first onStart, true after it and false once
     * dismiss runs.
     */
    public Boolean isLive;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The instanceof check leaves mBaseAc null for any other host instead of throwing.
        if (getContext() instanceof BaseAc) {
            mBaseAc = (BaseAc) getContext();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A window feature must be requested before content is set on the window, so this runs
        // before the layout is inflated and returned.
        Objects.requireNonNull(getDialog().getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(getCancelOutside());
        View view = inflater.inflate(getLayoutRes(), container, false);
        bindView(view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        isLive = true;
        if (isFullWidth()) {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = getDimAmount();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // getHeight defaults to MATCH_PARENT, which is -1, so the default path falls to
            // WRAP_CONTENT; only a positive pixel value from a subclass fixes the height.
            if (getHeight() > 0) {
                lp.height = getHeight();
            } else {
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
    }

    public abstract int getLayoutRes();

    public abstract void bindView(View v);

    public void show2(FragmentManager manager) {
        // The guard skips the call when the fragment is already added, visible or being removed;
        // executePendingTransactions then runs the show at once, so the dialog is attached when
        // this returns.
        if (!isAdded() && !isVisible() && !isRemoving()) {
            show(manager, getFragmentTag());
            manager.executePendingTransactions();
        }
    }

    /**
     * Uses commitAllowingStateLoss, so the add is not rejected when the host has already saved its
     * state, though the dialog may then be missing after a restore.
     */
    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        // Mark the dialog as shown through reflection so the transaction may commit after state is saved
        try {
            // A missing or inaccessible field only prints a stack trace; the method still goes on
            // to add the fragment.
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
        // dismissAllowingStateLoss runs only while a FragmentManager is attached; otherwise only
        // isLive changes.
        if (getFragmentManager() != null) {
            dismissAllowingStateLoss();
        }
    }


    public void showLoading() {
        if (mBaseAc != null) mBaseAc.showLoadingDialog();
    }

    public void showLoading(String loadingTxt) {
    }

    public void dismissLoading() {
        if (mBaseAc != null) mBaseAc.hideLoadingDialog();
    }

    public void showLoadingCallback(View view) {
        if (loadService == null) {
            // The view is registered once; the reload listener here only writes a log line, and
            // retries go through onRetry instead.
            loadService = LoadSir.getDefault().register(view,
                    new Callback.OnReloadListener() {
                        @Override
                        public void onReload(View v) {
                            Logger.log("重新加载逻辑");
                        }
                    });
        }
        loadService.showCallback(LoadingCallback.class);
    }

    public void showContent() {
        if (loadService != null)
            loadService.showSuccess();
    }

    public void showError() {
        if (loadService != null) {
            loadService.showCallback(ErrorCallback.class);
            // The Transport is applied after the error state is shown and wires the tvRrfresh view
            // in that layout to onRetry.
            loadService.setCallBack(ErrorCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    view.findViewById(R.id.tvRrfresh).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onRetry();
                        }
                    });
                }
            });
        }
    }

    public void showEmpty() {
        if (loadService == null) return;
        loadService.showCallback(EmptyCallback.class);
        // The empty layout gets getEmptyText in tv_empty, while tv_retry is blanked to "" yet
        // still calls onRetry when clicked.
        loadService.setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                TextView tvRefresh = view.findViewById(R.id.tv_empty);
                tvRefresh.setText(getEmptyText());
                TextView tv_retry = view.findViewById(R.id.tv_retry);
                tv_retry.setText("");
                tv_retry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRetry();
                    }
                });
            }
        });
    }

    public float getDimAmount() {
        return DEFAULT_DIM;
    }

    public boolean getCancelOutside() {
        return true;
    }

    public boolean isFullWidth() {
        return true;
    }

    /**
     * Returns -1, which onStart treats as no fixed height and turns into WRAP_CONTENT; subclasses
     * return a positive pixel height to fix it.
     */
    public int getHeight() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }


    public String getFragmentTag() {
        return TAG;
    }

    /**
     * Default text for the empty state; subclasses override it for their own wording.
     */
    protected String getEmptyText() {
        return "暂无相关内容";
    }

    /**
     * Empty hook called by the retry controls of the error and empty states; subclasses override
     * it to reload.
     */
    public void onRetry() {
    }
}
