/*
 * Hands out typed HTTP service interfaces, all bound to the single host ApiUrls.apiHostAlt. Each
 * static method asks a shared client singleton to build one interface: eleven go through
 * RetrofitClient.create2, and only the room IM interface goes through RxRetrofitClient.create3. No
 * state is held here and no call order is needed, so each call returns whatever the client's
 * create method yields for that interface.
 */
package com.alritec.module_base.base_api.client;

import com.alritec.module_base.base_api.service.ConfigApi;
import com.alritec.module_base.base_api.service.FamilyApi;
import com.alritec.module_base.base_api.service.FeedApi;
import com.alritec.module_base.base_api.service.GiftApi;
import com.alritec.module_base.base_api.service.HomeApi;
import com.alritec.module_base.base_api.service.LoginApi;
import com.alritec.module_base.base_api.service.RoomImApi;
import com.alritec.module_base.base_api.service.PayApi;
import com.alritec.module_base.base_api.service.QiNiuTokenApi;
import com.alritec.module_base.base_api.service.RoomApi;
import com.alritec.module_base.base_api.service.RankApi;
import com.alritec.module_base.base_api.service.UserApi;
import com.alritec.module_network.api1.livedata.RetrofitClient;
import com.alritec.module_network.api2.RxRetrofitClient;
import com.alritec.module_network.config.ApiUrls;

public class ServiceProvider {

    /**
     * The method name and the interface it builds differ, so pick an accessor by its return type,
     * here LoginApi, not by its name.
     */
    public static LoginApi getUserApi() {
        return RetrofitClient.getInstance().create2(ApiUrls.apiHostAlt, LoginApi.class);
    }

    public static UserApi getConfigApi() {
        return RetrofitClient.getInstance().create2(ApiUrls.apiHostAlt, UserApi.class);
    }

    public static FamilyApi getCallApi() {
        return RetrofitClient.getInstance().create2(ApiUrls.apiHostAlt, FamilyApi.class);
    }

    public static RoomApi getRoomApi() {
        return RetrofitClient.getInstance().create2(ApiUrls.apiHostAlt, RoomApi.class);
    }

    public static QiNiuTokenApi getGiftApi() {
        return RetrofitClient.getInstance().create2(ApiUrls.apiHostAlt, QiNiuTokenApi.class);
    }

    public static GiftApi getDatingApi() {
        return RetrofitClient.getInstance().create2(ApiUrls.apiHostAlt, GiftApi.class);
    }

    public static RankApi getCallSettingsApi() {
        return RetrofitClient.getInstance().create2(ApiUrls.apiHostAlt, RankApi.class);
    }

    public static ConfigApi getAccountApi() {
        return RetrofitClient.getInstance().create2(ApiUrls.apiHostAlt, ConfigApi.class);
    }

    public static PayApi getFamilyApi() {
        return RetrofitClient.getInstance().create2(ApiUrls.apiHostAlt, PayApi.class);
    }

    public static HomeApi getWalletApi() {
        return RetrofitClient.getInstance().create2(ApiUrls.apiHostAlt, HomeApi.class);
    }

    public static FeedApi getLiveApi() {
        return RetrofitClient.getInstance().create2(ApiUrls.apiHostAlt, FeedApi.class);
    }

    /**
     * The only accessor built by RxRetrofitClient.create3 instead of RetrofitClient.create2, so
     * RoomImApi is tied to that client's setup while the host stays the same.
     */
    public static RoomImApi getMessageApi() {
        return RxRetrofitClient.getInstance().create3(ApiUrls.apiHostAlt, RoomImApi.class);
    }

}
