/*
 * Retrofit sends a RequestBody as given without any converter, and RetroClient's scalars converter
 * turns the reply into the String.
 */
package com.lorvonix.moneybag.adt;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Every server call: the JSON body posted to the given address ("" is the base address), the
 * reply read as a String.
 */
public interface ApiService {

    @POST
    Call<String> post(@Url String url, @Body RequestBody body);
}
