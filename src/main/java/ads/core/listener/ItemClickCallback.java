package ads.core.listener;

import ads.core.adapter.NavigationTabAdapter;

/**
 * Reports a clicked position together with its NavigationTabAdapter view holder.
 */
public interface ItemClickCallback {
    void itemClicked(int position, NavigationTabAdapter.TabViewHolder holder);
}
