/*
 * Two callbacks for an implementer: moving to the store and finishing actions.
 */
package ads.core.listener;

public interface StoreActions {

    void moveToStore();
    void doFinishActions();
}
