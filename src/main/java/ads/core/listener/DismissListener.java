package ads.core.listener;

/**
 * Callback with no arguments, called through oDismissed.
 */
public interface DismissListener {
    public abstract void oDismissed();
}
