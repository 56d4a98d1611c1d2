/*
 * Empty interface with no methods, so implementing it requires nothing.
 */
package app.analytics2;

public interface StationCallback {

}
