package com.alritec.library_common.provier;

import android.app.Application;

/**
 * Hands the running Application to the parts that have no context of their own. The Application
 * sets itself here when it starts.
 */
public class AppProvider {
    private static final AppProvider instance = new AppProvider();
    private Application application;

    public static AppProvider getInstance() {
        return instance;
    }

    public void init(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }
}
