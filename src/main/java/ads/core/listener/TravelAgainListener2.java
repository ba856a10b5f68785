/*
 * Single-method callback that hands a DirectionModel to onItemClickedTravelAgain.
 */
package ads.core.listener;

import ads.core.model.DirectionModel;

public interface TravelAgainListener2 {
    void onItemClickedTravelAgain(DirectionModel directionModel);
}
