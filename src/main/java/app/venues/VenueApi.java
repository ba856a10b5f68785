package app.venues;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Venue search around a point. ll is "lat,lng", v the API version date (yyyyMMdd), radius in
 * metres.
 */
public interface VenueApi {
    @GET("v2/venues/search")
    Call<VenueSearchResponse> getNearbyPlaces(
            @Query("ll") String ll,
            @Query("client_id") String clientId,
            @Query("client_secret") String clientSecret,
            @Query("v") String v,
            @Query("limit") String limit,
            @Query("radius") String radius);
}
