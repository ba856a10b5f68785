package app.venues;

import android.content.Context;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Retrofit for the venue API. The host can be replaced with the system property
 * "venues.base.url" (it must end with '/', since VenueApi's paths are relative).
 */
public class RetrofitClient {

    private static final String DEFAULT_BASE_URL = "https://api.foursquare.com/";
    private static Retrofit retrofit = null;

    public static synchronized Retrofit getInstance(Context context) {
        // Built once; every later call returns the same instance.
        if (retrofit == null) {
            OkHttpClient httpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("venues.base.url", DEFAULT_BASE_URL))
                    .client(httpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
