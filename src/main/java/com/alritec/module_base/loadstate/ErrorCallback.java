/*
 * Supplies LoadSir's error-state page from base_layout_error and keeps the default reload
 * behaviour.
 */
package com.alritec.module_base.loadstate;

import com.alritec.module_base.R;
import com.kingja.loadsir.callback.Callback;

/**
 * 加载失败页面
 */

public class ErrorCallback extends Callback {
  @Override
  protected int onCreateView() {
    return R.layout.base_layout_error;
  }
}
