/*
 * Callback that hands back the DirectionRecord picked to travel again.
 */
package ads.core.listener;

import ads.core.model.DirectionRecord;

public interface TravelAgainListener {
    void onItemClickedTravelAgain(DirectionRecord record);
}
