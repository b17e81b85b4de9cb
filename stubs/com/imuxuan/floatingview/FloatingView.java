/* Stand-in for EnFloatingView (com.imuxuan.floatingview), not served: only what the project calls. */
package com.imuxuan.floatingview;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Keeps one floating view. customView names its layout, add() builds the view from it with the
 * application context, remove() takes it away (from its parent too, if it has one). Showing it
 * over a screen needs a container to be attached, which the project never does, so the view is
 * built but shown nowhere.
 */
public class FloatingView {
    private static volatile FloatingView instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private FloatingMagnetView view;
    private int layoutId;
    private ViewGroup.LayoutParams layoutParams = defaultParams();

    private FloatingView() {
    }

    public static FloatingView get() {
        if (instance == null) {
            synchronized (FloatingView.class) {
                if (instance == null) {
                    instance = new FloatingView();
                }
            }
        }
        return instance;
    }

    public FloatingView customView(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public FloatingView add() {
        synchronized (this) {
            if (view != null) {
                return this;
            }
            Application app = currentApplication();
            if (app == null) {
                return this;
            }
            FloatingMagnetView magnetView = new FloatingMagnetView(app);
            if (layoutId != 0) {
                LayoutInflater.from(app).inflate(layoutId, magnetView, true);
            }
            magnetView.setLayoutParams(layoutParams);
            view = magnetView;
        }
        return this;
    }

    public FloatingView remove() {
        final FloatingMagnetView old;
        synchronized (this) {
            old = view;
            view = null;
        }
        if (old != null) {
            Runnable detach = new Runnable() {
                @Override
                public void run() {
                    if (old.getParent() instanceof ViewGroup) {
                        ((ViewGroup) old.getParent()).removeView(old);
                    }
                }
            };
            if (Looper.myLooper() == Looper.getMainLooper()) {
                detach.run();
            } else {
                mainHandler.post(detach);
            }
        }
        return this;
    }

    public FloatingMagnetView getView() {
        return view;
    }

    public FloatingView layoutParams(ViewGroup.LayoutParams params) {
        this.layoutParams = params;
        if (view != null) {
            view.setLayoutParams(params);
        }
        return this;
    }

    public FloatingView listener(MagnetViewListener listener) {
        if (view != null) {
            view.setMagnetViewListener(listener);
        }
        return this;
    }

    private static ViewGroup.LayoutParams defaultParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
