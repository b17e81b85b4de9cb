package com.alritec.module_network.api1.livedata;

import androidx.lifecycle.Observer;

/**
 * App所有观察者的基础接口
 */
public interface IBaseObserver<T> extends Observer<T>  {

}
