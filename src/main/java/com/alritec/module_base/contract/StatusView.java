/*
 * Declares how a view switches between loading, success, empty and error states and reacts to
 * retry taps.
 */
package com.alritec.module_base.contract;

import android.view.View;

/**
 * 状态View接口
 */

public interface StatusView {

    void showLoading();

    void showLoading(View view);

    void showSuccess();

    void showEmpty();

    void showError();

    void onRetryBtnClick();
}
