/*
 * Retrofit contract for two GET endpoints, current weather and forecast. Each takes latitude,
 * longitude and app id as query strings, and returns a Call that the caller must execute or
 * enqueue.
 */
package ads.core.listener;

import app.forecast.model.Forecast;
import app.weather.model.WeatherResponse;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WeatherService {
    @GET("/data/2.5/weather")
    Call<WeatherResponse> getCurrentWeather(
            @Query("lat") String lat,
            @Query("lon") String lon,
            @Query("appid") String appId);

    @GET("/data/2.5/forecast")
    Call<Forecast> getWeatherForecast(
            @Query("lat") String lat,
            @Query("lon") String lon,
            @Query("appid") String appId);
}
