/* Stand-in for XPopup (com.lxj.xpopup), not served: only what the project calls. */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.View;

/**
 * A popup placed against a view (XPopup.Builder.atView): below it and aligned with its left edge,
 * moved left if it would leave the screen, and above it if there is no room below.
 */
public class AttachPopupView extends BasePopupView {

    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View content = getPopupContentView();
        if (content == null) {
            return;
        }
        int[] self = new int[2];
        getLocationOnScreen(self);
        int anchorLeft, anchorTop, anchorRight, anchorBottom;
        if (atView != null) {
            int[] loc = new int[2];
            atView.getLocationOnScreen(loc);
            anchorLeft = loc[0] - self[0];
            anchorTop = loc[1] - self[1];
            anchorRight = anchorLeft + atView.getWidth();
            anchorBottom = anchorTop + atView.getHeight();
        } else if (touchPoint != null) {
            anchorLeft = anchorRight = (int) touchPoint.x - self[0];
            anchorTop = anchorBottom = (int) touchPoint.y - self[1];
        } else {
            return;
        }
        int w = content.getMeasuredWidth();
        int h = content.getMeasuredHeight();
        int width = right - left;
        int height = bottom - top;
        int x = anchorLeft;
        if (x + w > width) {
            x = Math.max(0, anchorRight - w);
        }
        int y = anchorBottom;
        if (y + h > height && anchorTop - h >= 0) {
            y = anchorTop - h;
        }
        content.layout(x, y, x + w, y + h);
    }
}
