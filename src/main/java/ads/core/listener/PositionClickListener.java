/*
 * Callback that pairs a clicked position with the Webcam at it.
 */
package ads.core.listener;

import ads.core.model.Webcam;

public interface PositionClickListener {

    void doClickForPosition(int position, Webcam webcam);
}
