/*
 * Holds one connected flag, false by default, readable publicly but settable only within the
 * package.
 */
package android.net;

public class NetworkInfo {

    public boolean isConnected() {
        return connected;
    }

    void setConnected(boolean connected) {
        this.connected = connected;
    }

    private boolean connected;
}
