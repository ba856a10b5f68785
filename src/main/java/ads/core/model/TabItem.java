package ads.core.model;

/**
 * One tab of a tab strip: its icon and label. The adapters pick the icons by position, so only the
 * label is read back.
 */
public class TabItem {

    private final int iconRes;
    private final String tabText;

    public TabItem(int iconRes, String tabText) {
        this.iconRes = iconRes;
        this.tabText = tabText;
    }

    public String getTabText() {
        return tabText;
    }
}
