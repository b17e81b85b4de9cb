/*
 * Runs lazyLoad once per view lifetime on the first resume while not hidden, and resets after
 * onDestroyView so a recreated view loads again.
 */
package com.alritec.module_base.base_fg;

/**
 * 懒加载基类
 */

public abstract class BaseLazyFg extends BaseFg {

    private boolean lazyLoaded = false;

    @Override
    public void onResume() {
        super.onResume();
        if (!lazyLoaded && !isHidden()) {
            lazyLoad();
            lazyLoaded = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        lazyLoaded = false;
    }

    /** 懒加载方法  onResume()*/
    public abstract void lazyLoad();
}
