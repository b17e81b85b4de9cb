/* Stand-in for LoadSir (com.kingja.loadsir), not served: only what the project calls. */
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * One page state (loading, empty, error...) shown over a registered view. A subclass gives the
 * layout in {@link #onCreateView()}; the view is inflated once, when first shown. A tap on it
 * calls the reload listener unless {@link #onReloadEvent} takes the tap.
 */
public abstract class Callback {

    private View rootView;
    private Context context;
    private OnReloadListener onReloadListener;

    public Callback() {
    }

    /** Layout resource of this state's view. */
    protected abstract int onCreateView();

    /** Return true to take a tap on this state's view yourself (no reload then). */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    /** Whether the registered (success) view stays visible beneath this state. */
    public boolean getSuccessVisible() {
        return false;
    }

    /** This state's view was just shown. */
    public void onAttach(Context context, View view) {
    }

    /** This state's view was just taken away. */
    public void onDetach() {
    }

    // ------------------------------------------------------------------ used by LoadService

    /** Gives this state its host; called once per LoadService copy. */
    public void setCallback(Context context, OnReloadListener onReloadListener) {
        this.context = context;
        this.onReloadListener = onReloadListener;
    }

    /** This state's view, inflated on first use. */
    public View obtainRootView() {
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(onCreateView(), null);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onReloadEvent(context, rootView)) {
                        return;
                    }
                    if (onReloadListener != null) {
                        onReloadListener.onReload(v);
                    }
                }
            });
        }
        return rootView;
    }

    public interface OnReloadListener {
        void onReload(View v);
    }
}
