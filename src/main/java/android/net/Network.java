/*
 * Empty type whose instances are passed to network callbacks; it declares no state.
 */
package android.net;

public class Network {
}
