package app.venues;

/**
 * Told which venue row was tapped.
 */
public interface VenueClickListener {
    void onItemClicked(Venue venue);
}
