package com.alritec.module_base.bus;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * 按名字分频道的事件总线。同名的频道是同一个 LiveData；观察者只收到它注册之后发出的值，
 * 不会在注册时收到上一次的旧值（事件，不是状态）。
 */
public class LiveDataBus {

    private final Map<String, Channel<Object>> channels = new HashMap<>();

    private LiveDataBus() {
    }

    public static LiveDataBus getInstance() {
        return Holder.INSTANCE;
    }

    public MutableLiveData<Object> with(String key) {
        return with(key, Object.class);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> MutableLiveData<T> with(String key, Class<T> type) {
        Channel<Object> channel = channels.get(key);
        if (channel == null) {
            channel = new Channel<>();
            channels.put(key, channel);
        }
        return (MutableLiveData<T>) channel;
    }

    private static class Channel<T> extends MutableLiveData<T> {
        /** 每次 setValue 加一（postValue 最终也走 setValue） */
        private int version;

        @Override
        public void setValue(T value) {
            version++;
            super.setValue(value);
        }

        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
            super.observe(owner, new NewValueObserver<>(this, observer));
        }
    }

    /** 只转发注册之后才设置的值 */
    private static class NewValueObserver<T> implements Observer<T> {
        private final Channel<T> channel;
        private final Observer<? super T> target;
        private int lastVersion;

        NewValueObserver(Channel<T> channel, Observer<? super T> target) {
            this.channel = channel;
            this.target = target;
            this.lastVersion = channel.version;
        }

        @Override
        public void onChanged(T t) {
            if (channel.version > lastVersion) {
                lastVersion = channel.version;
                target.onChanged(t);
            }
        }
    }

    private static class Holder {
        private static final LiveDataBus INSTANCE = new LiveDataBus();
    }
}
