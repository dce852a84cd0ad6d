package app.permission;

import android.content.Context;

/**
 * Decides when and how the action runs for the given target.
 */
public interface Dispatcher<T> {

    /**
     * To dispatch the action which needed execute .
     *
     * @param target the dispatch target
     * @param action the action which call execute
     */
    void dispatch(Context context, T target, Action action);
}
