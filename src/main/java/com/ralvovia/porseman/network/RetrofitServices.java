/*
 * Declares the HTTP endpoints of the app's Retrofit client; each method only builds a Call, which
 * the caller must enqueue or execute to send the request. Paths are relative to the client's base
 * URL. Form-encoded methods send their arguments as @Field pairs, while rate and sendMessage put
 * one object in the request body. The converter configured on the client parses each reply into
 * the declared type. checkUpgrade is the only GET.
 */
package com.ralvovia.porseman.network;

import com.ralvovia.porseman.data.model.Message;
import com.ralvovia.porseman.data.model.Rate;
import com.ralvovia.porseman.data.model.Upgrade;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface RetrofitServices {


    @POST("check_new.php")
    @FormUrlEncoded
    Call<Integer> checkForNew(
            @Field("last_id") int lastId
    );

    @POST("get_update.php")
    @FormUrlEncoded
    Call<List<Magazine>> checkForUpdate(
            @Field("last_update") String lastUpdate,
            @Field("last_id") int lastId
    );

    @POST("fetch.php")
    @FormUrlEncoded
    Call<List<Magazine>> fetch(
            @Field("id") int id
    );

    @POST("panel.php")
    @FormUrlEncoded
    Call<String[]> getNewPanel(
            @Field("update_time") String updateTime
    );

    @GET("version.php")
    Call<Upgrade> checkUpgrade();

    @FormUrlEncoded
    @POST("fetch_rates.php")
    Call<List<Rate>> getRates(
            @Field("last_update") String lastUpdate
    );

    @FormUrlEncoded
    @POST("fetch_mag_rates.php")
    Call<List<Rate>> getRatesById(
            @Field("mag_id") int magId
    );

    @POST("rate.php")
    Call<Integer> rate(
            @Body Rate rate
    );

    @POST("send_message.php")
    Call<Integer> sendMessage(
            @Body Message message
    );

    @POST("send_mobile.php")
    @FormUrlEncoded
    Call<Integer> sendPhoneNumber(
            @Field("user_name") String userName,
            @Field("phone_number") String phoneNumber
    );

}
