/*
 * Single-method callback that receives a Place through doClickToStreetView.
 */
package ads.core.listener;

import ads.core.model.Place;

public interface StreetViewListener {
    void doClickToStreetView(Place place);
}
