package com.alritec.module_base.base_api.viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * Default ViewModel of BaseHttpFg, used when a subclass names none.
 */
public class BaseViewModel extends ViewModel {
}
