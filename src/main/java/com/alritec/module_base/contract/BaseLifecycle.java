/*
 * Declares setup hooks for screens: before and after creation, immersion bar, views, events.
 */
package com.alritec.module_base.contract;

/**
 * 生命周期方法的定义
 */

public interface BaseLifecycle {

    void beforeOnCreate();

    void afterOnCreate();

    void initImmersionBar();

    void initViews();

    void initEvents();
}
