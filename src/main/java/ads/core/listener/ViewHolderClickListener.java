package ads.core.listener;

import ads.core.adapter.MainItemsAdapter;

/**
 * Reports a clicked position together with its MainItemsAdapter.ItemListener.
 */
public interface ViewHolderClickListener {
    void doForClick(int position, MainItemsAdapter.ItemListener itemListener);
}
