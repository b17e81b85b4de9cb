/* Stand-in for XPopup (com.lxj.xpopup), not served: only what the project calls. */
package com.lxj.xpopup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;

public class XPopup {

    private XPopup() {
    }

    /** Collects the options of a popup, then hands them to it in asCustom. */
    public static class Builder {
        private final Context context;
        private boolean hasShadowBg = true;
        private View atView;
        private PointF touchPoint;

        public Builder(Context context) {
            this.context = context;
        }

        /** Whether the screen behind the popup is dimmed. */
        public Builder hasShadowBg(Boolean hasShadowBg) {
            this.hasShadowBg = hasShadowBg == null || hasShadowBg;
            return this;
        }

        /** The view an attached popup is placed against. */
        public Builder atView(View atView) {
            this.atView = atView;
            return this;
        }

        /** Records where this view is touched (an attached popup without atView opens there). */
        @SuppressLint("ClickableViewAccessibility")
        public Builder watchView(View watchView) {
            watchView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        touchPoint = new PointF(event.getRawX(), event.getRawY());
                    }
                    return false;
                }
            });
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.applyOptions(hasShadowBg, atView, touchPoint);
            return popupView;
        }
    }
}
