package ads.core.listener;

import ads.core.adapter.TabAdapter;

/**
 * Receives the clicked tab's view holder along with its list position.
 */
public interface ItemClickListener2 {
    void itemClicked(int position, TabAdapter.TabViewHolder item);
}
