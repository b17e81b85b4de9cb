/*
 * Shows a short text message in a popup that slides in from the top and slides back up when
 * dismissed. The constructor stores the text and builds the content from the pop_common layout
 * against the application context. The TextView is looked up in onViewCreated, and showPopupWindow
 * copies the stored text into it just before the window appears.
 */
package com.alritec.module_network.widget.popwindow;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.alritec.library_common.provier.AppProvider;
import com.alritec.module_network.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class CommonPop extends BasePopupWindow {

    private TextView messageView;
    private String message;

    public CommonPop(String message) {
        super(AppProvider.getInstance().getApplication());
        this.message = message;
        // Must run after message is stored, because messageView is only assigned in onViewCreated
        // and showPopupWindow dereferences it.
        setContentView(onCreateContentView());
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.pop_common);
    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        setBackgroundColor(0);
        setOutSideTouchable(true);
        // Touches outside the popup pass through and do not close it, so the popup stays up until
        // dismiss is called.
        setOutSideDismiss(false);
        messageView = (TextView) findViewById(R.id.text);
    }

    @Override
    public void showPopupWindow() {
        messageView.setText(message);
        super.showPopupWindow();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_TOP)
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_TOP)
                .toDismiss();
    }


}
