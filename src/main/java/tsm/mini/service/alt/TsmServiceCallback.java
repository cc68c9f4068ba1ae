/*
 * Tells the owner when the TSM service connects and disconnects.
 */
package tsm.mini.service.alt;

public interface TsmServiceCallback {
    void onConnected();

    void onDisconnected();
}
