/*
 * Deprecated fragment base that adds a ViewModel whose class comes from the subclass's generic
 * argument. After the view exists, the class is read by reflection and an instance is fetched from
 * a ViewModelProvider scoped to this fragment, and the field keeps it for later view recreations.
 */
package com.alritec.module_base.base_fg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.alritec.module_base.base_api.viewmodel.BaseViewModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

@Deprecated
@SuppressWarnings("unchecked")
public abstract class BaseHttpFg<VM extends BaseViewModel> extends BaseFg {

    /**
     * Null until onViewCreated, so it cannot be used from initView, which runs earlier inside
     * onCreateView.
     */
    protected VM viewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base onCreateView has finished, so view setup precedes ViewModel
        // creation.
        initViewModel();
    }


    /**
     * 初始化
     */
    private void initViewModel() {

        // The field survives view recreation on the same instance, so later calls keep the
        // existing model.
        if (viewModel == null) {
            Type genericSuperclass = getClass().getGenericSuperclass();
            Class modelClass;
            if (genericSuperclass instanceof ParameterizedType) {
                // Only the direct superclass is inspected, and the first type argument is taken.
                // A deeper subclass whose own superclass is not parameterized falls back to
                // BaseViewModel.
                modelClass = (Class) ((ParameterizedType) genericSuperclass).getActualTypeArguments()[0];
            } else {
                //如果没有指定泛型参数，则默认使用BaseViewModel
                modelClass = BaseViewModel.class;
            }

            // Example: for class UserFg extends BaseHttpFg<UserVM>, the generic superclass is
            // BaseHttpFg<UserVM>, its first argument is UserVM, and the provider returns the
            // fragment-scoped UserVM instance.
            viewModel = (VM) new ViewModelProvider(this).get(modelClass);
        }
    }
}
