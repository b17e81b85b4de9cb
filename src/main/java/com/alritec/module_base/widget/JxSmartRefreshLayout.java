/*
 * Serves as a SmartRefreshLayout pull-to-refresh header whose content is a Lottie animation
 * inflated from a layout. The constructor inflates the layout and sets the animation to loop from
 * the bundled asset. The refresh layout then drives the RefreshHeader callbacks, and of these only
 * onStartAnimator does any work, by starting playback. getSpinnerStyle picks Translate, and the
 * remaining callbacks either do nothing or return fixed values.
 */
package com.alritec.module_base.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.alritec.module_base.R;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public class JxSmartRefreshLayout extends LinearLayout implements RefreshHeader {

    LottieAnimationView lottieView;

    public JxSmartRefreshLayout(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the layout's views to this LinearLayout and returns
        // this, so findViewById searches the newly inflated children.
        View root = inflater.inflate(R.layout.loading_lottie, this);
        lottieView = root.findViewById(R.id.loading_lottie);
        // Because looping is enabled here, the animation keeps repeating after playAnimation
        // starts it and is not stopped by any callback in this class.
        lottieView.loop(true);
        // Lottie looks in this assets folder for any bitmap images that the animation JSON
        // references.
        lottieView.setImageAssetsFolder("images");

        lottieView.setAnimation("circle-loader.json");
    }

    @Override
    public View getView() {
        // Returning this makes the header view the LinearLayout itself, which holds the inflated
        // Lottie view.
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // With Translate, the header moves along with the content as it is dragged, rather than
        // staying fixed behind it.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // Playback begins only when the refresh animation starts, not while the user is still
        // pulling, because onMoving is empty.
        lottieView.playAnimation();
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Declining horizontal drag means onHorizontalDrag below does no work.
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

    }

    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        return false;
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // Returns 0 for every refresh, whether success is true or false.
        return 0;
    }
}
