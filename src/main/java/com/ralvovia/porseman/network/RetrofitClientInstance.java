package com.ralvovia.porseman.network;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one Retrofit instance on the first call. Its base URL is the server setting: the
 * system property "porseman.server", or this machine's port 8080 when it is not set.
 */
public class RetrofitClientInstance {
    public static final String SERVER_SETTING = "porseman.server";

    private static Retrofit retrofit;

    public static Retrofit getRetrofitInstance() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty(SERVER_SETTING, "http://127.0.0.1:8080/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
