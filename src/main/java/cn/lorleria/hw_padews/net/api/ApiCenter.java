/*
 * Retrofit endpoint for the update check: a GET to CheckUpdate relative to the base URL, with both
 * arguments sent as query parameters.
 */
package cn.lorleria.hw_padews.net.api;

import cn.lorleria.hw_padews.entity.BaseEntity;
import cn.lorleria.hw_padews.entity.UpdateEntity;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiCenter {

    /**
     * 检查 appName 版本是否为最新版本
     */
    @GET("CheckUpdate")
    Observable<BaseEntity<UpdateEntity>> CheckUpdate(@Query("customerCode") String customerCode, @Query("appName") String appName);
}
