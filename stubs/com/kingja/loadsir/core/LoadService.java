/* Stand-in for LoadSir (com.kingja.loadsir), not served: only what the project calls. */
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A registered view, now held in a FrameLayout that took its place (same parent, index and
 * layout params). Showing a state puts that state's view on top of the registered view and hides
 * the registered view unless the state keeps it visible; showSuccess takes the state view away.
 */
public class LoadService<T> {

    private final Context context;
    private final FrameLayout loadLayout;
    private final SuccessCallback successCallback;
    private final Convertor<T> convertor;
    private final Map<Class<? extends Callback>, Callback> callbacks = new LinkedHashMap<>();
    private Callback current;

    LoadService(View target, Callback.OnReloadListener onReloadListener, Convertor<T> convertor,
                List<Callback> registered, Class<? extends Callback> defaultCallback) {
        this.context = target.getContext();
        this.convertor = convertor;
        this.loadLayout = new FrameLayout(context);

        ViewGroup parent = (ViewGroup) target.getParent();
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            parent.removeView(target);
            if (lp != null) {
                parent.addView(loadLayout, index, lp);
            } else {
                parent.addView(loadLayout, index);
            }
        } else if (lp != null) {
            loadLayout.setLayoutParams(lp);
        }
        loadLayout.addView(target, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        successCallback = new SuccessCallback(target, context, onReloadListener);
        callbacks.put(SuccessCallback.class, successCallback);
        current = successCallback;
        for (Callback template : registered) {
            Callback own = newInstanceOf(template);
            own.setCallback(context, onReloadListener);
            callbacks.put(own.getClass(), own);
        }
        if (defaultCallback != null) {
            showCallback(defaultCallback);
        }
    }

    /** Each LoadService gets its own Callback objects (each keeps its own view). */
    private static Callback newInstanceOf(Callback template) {
        try {
            java.lang.reflect.Constructor<? extends Callback> ctor = template.getClass().getDeclaredConstructor();
            ctor.setAccessible(true);
            return ctor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(template.getClass().getName() + " needs a no-argument constructor", e);
        }
    }

    /** Shows the state of this Callback class (one that was added to the LoadSir builder). */
    public void showCallback(Class<? extends Callback> callback) {
        if (callback == SuccessCallback.class) {
            showSuccess();
            return;
        }
        Callback next = require(callback);
        if (next == current) {
            return;
        }
        detachCurrent();
        View view = next.obtainRootView();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        loadLayout.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        successCallback.obtainRootView().setVisibility(next.getSuccessVisible() ? View.VISIBLE : View.INVISIBLE);
        current = next;
        next.onAttach(context, view);
    }

    /** Back to the registered view. */
    public void showSuccess() {
        if (current == successCallback) {
            return;
        }
        detachCurrent();
        successCallback.obtainRootView().setVisibility(View.VISIBLE);
        current = successCallback;
    }

    /** Shows the state the register-time Convertor maps this value to. */
    public void showWithConvertor(T t) {
        if (convertor == null) {
            throw new IllegalArgumentException("No Convertor was given to LoadSir.register");
        }
        showCallback(convertor.map(t));
    }

    /** Hands this state's view to the transport (e.g. to set texts or click handlers on it). */
    public LoadService setCallBack(Class<? extends Callback> callback, Transport transport) {
        if (transport != null) {
            Callback target = callback == SuccessCallback.class ? successCallback : require(callback);
            transport.order(context, target.obtainRootView());
        }
        return this;
    }

    private Callback require(Class<? extends Callback> callback) {
        Callback c = callbacks.get(callback);
        if (c == null) {
            throw new IllegalArgumentException(callback.getName() + " was not added to LoadSir (addCallback)");
        }
        return c;
    }

    private void detachCurrent() {
        if (current != null && current != successCallback) {
            loadLayout.removeView(current.obtainRootView());
            current.onDetach();
        }
    }
}
