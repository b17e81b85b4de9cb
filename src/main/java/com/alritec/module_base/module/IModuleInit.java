/*
 * Two-phase init hook: first phase gets Application, second gets BaseApplication.
 */
package com.alritec.module_base.module;

import android.app.Application;

import com.alritec.module_base.BaseApplication;

public interface IModuleInit {

    boolean onInitAhead(Application application);

    boolean onInitAfter(BaseApplication application);
}
