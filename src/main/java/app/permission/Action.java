/*
 * One no-argument callback that a Dispatcher runs through dispatch.
 */
package app.permission;

public interface Action {
    void execute();
}
