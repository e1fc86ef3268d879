/*
 * Exercises ConnectivityManager through an empty anonymous subclass, checking connected state,
 * registration rules and notification order. Each test gets its own manager, event list and
 * network set as instance fields. The record helper builds callbacks that log their name, the
 * event kind and the connection state read at call time, and collect every Network they receive.
 */
package android.net;

import static org.junit.Assert.*;

import android.net.ConnectivityManager.NetworkCallback;
import java.util.*;
import org.junit.Test;

public class ConnectivityManagerTest {

    @Test
    public void isConnectedIsFalseAtFirstThenTheLastStateReported() {
        assertFalse(manager.getActiveNetworkInfo().isConnected());
        manager.notifyNetworkCallbacks(true);
        assertTrue(manager.getActiveNetworkInfo().isConnected());
        manager.notifyNetworkCallbacks(false);
        assertFalse(manager.getActiveNetworkInfo().isConnected());
    }

    @Test
    public void registerIgnoresNullAndRepeatsAndUnregisterRejectsNullOnly() {
        NetworkCallback callback = record("a");
        manager.registerNetworkCallback(new NetworkRequest(), callback);
        // Registering the same callback again, even with a null request, is expected to add no
        // second entry, and a null callback to be skipped without error.
        manager.registerNetworkCallback(null, callback);
        manager.registerNetworkCallback(null, null);
        // Removing a callback that was never registered is expected to do nothing.
        manager.unregisterNetworkCallback(record("b"));
        manager.notifyNetworkCallbacks(true);
        manager.unregisterNetworkCallback(callback);
        manager.notifyNetworkCallbacks(false);
        // One event only: the callback fired once before removal, and the state read inside it was
        // already true.
        assertEquals(Arrays.asList("a available true"), events);
        assertThrows(IllegalArgumentException.class, () -> manager.unregisterNetworkCallback(null));
    }

    @Test
    public void onlyAChangeReachesEveryCallbackWithTheNewStateAndTheOneNetwork() {
        manager.registerNetworkCallback(null, record("a"));
        manager.registerNetworkCallback(null, record("b"));
        // False matches the initial state, so no callback should fire; the second true is skipped
        // the same way.
        manager.notifyNetworkCallbacks(false);
        manager.notifyNetworkCallbacks(true);
        manager.notifyNetworkCallbacks(true);
        manager.notifyNetworkCallbacks(false);
        assertEquals(Arrays.asList("a available true", "b available true", "a lost false", "b lost false"),
                events);
        // Network does not override equals, so one element means every call passed the same
        // instance.
        assertEquals(1, networks.size());
    }

    @Test
    public void callbackThatUnregistersItselfAndThrowsDoesNotStopTheOthers() {
        manager.registerNetworkCallback(null, new NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                // Removing itself during dispatch and then throwing must not stop b from being
                // notified.
                manager.unregisterNetworkCallback(this);
                throw new IllegalStateException();
            }
        });
        manager.registerNetworkCallback(null, record("b"));
        manager.notifyNetworkCallbacks(true);
        assertEquals(Arrays.asList("b available true"), events);
    }

    private NetworkCallback record(String name) {
        return new NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                add(name + " available", network);
            }

            @Override
            public void onLost(Network network) {
                add(name + " lost", network);
            }
        };
    }

    private void add(String event, Network network) {
        networks.add(network);
        // Reading the state inside the callback shows whether the manager updated it before
        // notifying.
        events.add(event + " " + manager.getActiveNetworkInfo().isConnected());
    }

    private final ConnectivityManager manager = new ConnectivityManager() {
    };
    private final List<String> events = new ArrayList<>();
    private final Set<Network> networks = new HashSet<>();
}
