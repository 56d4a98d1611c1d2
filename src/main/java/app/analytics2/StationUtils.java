/*
 * Final class with no members, so it carries no state or behaviour.
 */
package app.analytics2;

public final class StationUtils {

}
