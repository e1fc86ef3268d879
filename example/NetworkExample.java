/*
 * Command-line demo that registers a callback printing each availability change. It then hands
 * every argument to the manager as a connection state and prints the resulting isConnected.
 */
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;

public class NetworkExample extends ConnectivityManager {

    public static void main(String[] args) {
        NetworkExample manager = new NetworkExample();
        manager.registerNetworkCallback(new NetworkRequest(), new NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                System.out.println("onAvailable " + network);
            }

            @Override
            public void onLost(Network network) {
                System.out.println("onLost " + network);
            }
        });
        // Boolean.parseBoolean treats anything but a case-insensitive "true" as false, so unknown
        // words mean disconnected.
        for (String state : args) {
            manager.notifyNetworkCallbacks(Boolean.parseBoolean(state));
            System.out.println("isConnected " + manager.getActiveNetworkInfo().isConnected());
        }
    }
}
