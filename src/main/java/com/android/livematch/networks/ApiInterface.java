/*
 * Declares the app's HTTP GET endpoints as a Retrofit service. Methods returning Call give a
 * single request that the caller executes or enqueues. Methods returning an RxJava Observable emit
 * the whole Response, so callers can check the HTTP status as well as the body. Entries of each
 * QueryMap become URL query parameters.
 */
package com.android.livematch.networks;

import com.android.livematch.response_model.DeviceCheckResponse;
import com.android.livematch.response_model.EventGetAllResponse;
import com.android.livematch.response_model.LiveRatesResponse;
import com.android.livematch.response_model.LoginResponse;
import com.android.livematch.response_model.UpdatelocationResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface ApiInterface {

    @GET("EventLog/GetDeviceCheck")
    Call<DeviceCheckResponse> eventlog(@QueryMap Map<String,String> request);

    @GET("gamestate")
    Call<String> gameStats();

    /**
     * The id fills the {id} segment, so an id of 123 makes the path end in /TARA/4/123.
     */
    @GET("exchange/odds/sma-event/TARA/4/{id}")
    Call<LiveRatesResponse> liveRate(
            @Path("id")String  id
    );
    @GET("version_real.txt")
    Call<String> checkAppVersion();

    @GET("User/Login")
    Observable<Response<LoginResponse>> login(@QueryMap Map<String,String> request);

    @GET("User/Login")
    Observable<Response<LiveRatesResponse>> getRates(@QueryMap Map<String,String> request);

    @GET("User/UpdateLocation")
    Observable<Response<UpdatelocationResponse>> locationupdate(@QueryMap Map<String,String> request);


    @GET("Event/GetAll")
    Observable<Response<EventGetAllResponse>> eventgetAll(@QueryMap Map<String,String> request);

}
