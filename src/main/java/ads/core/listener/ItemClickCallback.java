package ads.core.listener;

import ads.core.adapter.HistoryAdapter2;

/**
 * Reports a clicked position together with its HistoryAdapter2 view holder.
 */
public interface ItemClickCallback {
    void itemClicked(int position, HistoryAdapter2.HistoryViewHolder holder);
}
