/*
 * Retrofit service with one POST call that returns LiveData<String>.
 */
package com.alritec.module_network.api1.livedata;

import androidx.lifecycle.LiveData;

import retrofit2.http.POST;

public interface LiveDataService {

    @POST
    LiveData<String> request();

}
