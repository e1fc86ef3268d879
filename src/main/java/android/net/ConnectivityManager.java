/*
 * Tracks one on/off network state and tells registered callbacks when it changes. A subclass
 * reports the state through notifyNetworkCallbacks, which updates the shared NetworkInfo and then
 * calls onAvailable or onLost on each callback with the same Network.
 */
package android.net;

import java.util.ArrayList;
import java.util.List;

public class ConnectivityManager {

    protected ConnectivityManager() {
    }

    /**
     * Returns the same NetworkInfo object each time; its connected flag follows the last state
     * change.
     */
    public NetworkInfo getActiveNetworkInfo() {
        return networkInfo;
    }

    public static class NetworkCallback {

        /**
         * Both events do nothing by default, so subclasses override only what they need.
         */
        public void onAvailable(Network network) {

        }

        public void onLost(Network network) {

        }
    }

    public void registerNetworkCallback(NetworkRequest networkRequest, NetworkCallback callback) {
        // A null callback is ignored, and a callback already registered is not added twice.
        if (callback != null && !networkCallbacks.contains(callback)) {
            networkCallbacks.add(callback);
        }
    }

    public void unregisterNetworkCallback(NetworkCallback callback) {
        // Unlike registration, null is rejected here; removing an unregistered callback changes
        // nothing.
        if (callback == null) {
            throw new IllegalArgumentException("Invalid NetworkCallback");
        } else {
            networkCallbacks.remove(callback);
        }
    }

    protected void notifyNetworkCallbacks(boolean available) {
        // Repeating the current state does nothing: available starts false, so a first call with
        // false notifies no one.
        if (this.available != available) {
            this.available = available;
            networkInfo.setConnected(this.available);
            // Each loop walks a copy, so a callback may unregister itself.
            if (this.available) {
                synchronized (networkCallbacks) {
                    for (NetworkCallback networkCallback : new ArrayList<>(networkCallbacks)) {
                        try {
                            networkCallback.onAvailable(network);
                        } catch (Exception ignore) {
                            // a failing callback must not keep the others from being notified
                        }
                    }
                }
            } else {
                synchronized (networkCallbacks) {
                    for (NetworkCallback networkCallback : new ArrayList<>(networkCallbacks)) {
                        try {
                            networkCallback.onLost(network);
                        } catch (Exception ignore) {
                            // a failing callback must not keep the others from being notified
                        }
                    }
                }
            }
        }
    }

    /**
     * The one Network passed to every callback in every notification.
     */
    private final Network network = new Network();

    private boolean available;
    private final NetworkInfo networkInfo = new NetworkInfo();
    protected final List<NetworkCallback> networkCallbacks = new ArrayList<>();
}
