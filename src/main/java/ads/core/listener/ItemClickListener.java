/*
 * Callback that reports a clicked item by its position alone.
 */
package ads.core.listener;

public interface ItemClickListener {
    void doForClick(int position);
}
