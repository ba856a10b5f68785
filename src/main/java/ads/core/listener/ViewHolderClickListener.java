package ads.core.listener;

import ads.core.adapter.MainItemsAdapter;

/**
 * Reports a clicked position together with its MainItemsAdapter.ViewHolder.
 */
public interface ViewHolderClickListener {
    void doForClick(int position, MainItemsAdapter.ViewHolder viewHolder);
}
