package ads.core.listener;

import ads.core.adapter.tab.Item;

/**
 * Receives the clicked Item along with its list position.
 */
public interface ItemClickListener2 {
    void itemClicked(int position, Item item);
}
