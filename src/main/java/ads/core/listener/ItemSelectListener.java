/*
 * Callback that reports a clicked position together with its Webcam.
 */
package ads.core.listener;

import ads.core.model.Webcam;

public interface ItemSelectListener {
    void itemClicked(int position, Webcam model);
}
