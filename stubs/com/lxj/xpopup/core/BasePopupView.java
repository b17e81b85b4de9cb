/* Stand-in for XPopup (com.lxj.xpopup), not served: only what the project calls. */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.PointF;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A popup laid over the whole window: the content (getImplLayoutId) is inflated on first show,
 * then onCreate runs once. A tap outside the content or the back key dismisses it; it can be
 * shown again afterwards.
 */
public class BasePopupView extends FrameLayout {

    protected boolean hasShadowBg = true;
    protected View atView;
    protected PointF touchPoint;
    private View content;
    private boolean created;
    private boolean showing;

    public BasePopupView(Context context) {
        super(context);
        setFocusableInTouchMode(true);
    }

    /** Layout of the popup's content. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Runs once, after the content is inflated: find views and set listeners here. */
    protected void onCreate() {
    }

    /** Called by XPopup.Builder.asCustom. */
    public void applyOptions(boolean hasShadowBg, View atView, PointF touchPoint) {
        this.hasShadowBg = hasShadowBg;
        this.atView = atView;
        this.touchPoint = touchPoint;
    }

    protected View getPopupContentView() {
        return content;
    }

    /**
     * Attaches the popup to the window root at once, with no show animation; XPopup animates the
     * popup and its dimmed background in.
     */
    public BasePopupView show() {
        if (showing) {
            return this;
        }
        ViewGroup root = findRoot();
        if (root == null) {
            return this;
        }
        if (!created) {
            int layoutId = getImplLayoutId();
            if (layoutId != 0) {
                content = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
                addView(content);
            }
            created = true;
            onCreate();
        }
        setBackgroundColor(hasShadowBg ? 0x7F000000 : 0x00000000);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        root.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        requestFocus();
        return this;
    }

    /**
     * Removes the popup at once; XPopup plays a dismiss animation first.
     */
    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    private ViewGroup findRoot() {
        if (atView != null && atView.getRootView() instanceof ViewGroup) {
            return (ViewGroup) atView.getRootView();
        }
        Context c = getContext();
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        if (c instanceof Activity && ((Activity) c).getWindow() != null) {
            return (ViewGroup) ((Activity) c).getWindow().getDecorView();
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            boolean inside = content != null
                    && event.getX() >= content.getLeft() && event.getX() < content.getRight()
                    && event.getY() >= content.getTop() && event.getY() < content.getBottom();
            if (!inside) {
                dismiss();
            }
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && showing) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
