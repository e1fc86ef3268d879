/*
 * Empty type passed when registering a callback; it carries no fields or methods.
 */
package android.net;

public class NetworkRequest {
}
