package app.venues;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the venue search, mapped by Gson: {"response": {"venues": [...]}}. Gson fills the list
 * as an ArrayList, which the screens rely on when they cast it.
 */
public class VenueSearchResponse {

    @SerializedName("response")
    @Expose
    private Response response;

    public Response getResponse() {
        return response;
    }

    public static class Response {

        @SerializedName("venues")
        @Expose
        private List<Venue> venues = null;

        public List<Venue> getVenues() {
            return venues;
        }
    }
}
