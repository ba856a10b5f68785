/*
 * Builds and caches one Retrofit instance that sends requests through OkHttp to a configurable
 * base host and converts JSON with Gson. The first call to getInstance creates the instance, and
 * every later call returns that same object.
 */
package com.dalrodor.streetviewmap.gpstracking.utils;

import android.content.Context;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class RetrofitClient {

    /**
     * Relative endpoint paths are resolved against this host, which the system property
     * "weather.base.url" replaces.
     */
    private static final String BASE_URL = System.getProperty("weather.base.url", "https://api.openweathermap.org");
    /**
     * Stays null until the first getInstance call and is never reset.
     */
    private static Retrofit retrofit = null;

    /**
     * Each call prepares a new client builder with 30-second connect, read and write timeouts and
     * body-level logging. That client is built and attached only when no instance exists yet, so
     * the first call's client stays in effect.
     */
    public static Retrofit getInstance(Context context) {

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        httpClient.connectTimeout(30, TimeUnit.SECONDS);
        httpClient.readTimeout(30, TimeUnit.SECONDS);
        httpClient.writeTimeout(30, TimeUnit.SECONDS);

        // BODY level logs the request and response lines, headers and bodies of every call made
        // through this client.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY);
        httpClient.addInterceptor(logging);

        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(httpClient.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
