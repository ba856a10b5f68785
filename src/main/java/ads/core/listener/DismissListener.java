package ads.core.listener;

/**
 * Callback with no arguments, called through onDismissed.
 */
public interface DismissListener {
    public abstract void onDismissed();
}
