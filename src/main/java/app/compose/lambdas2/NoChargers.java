/*
 * Shared marker state for a station that has no chargers to show.
 */
package app.compose.lambdas2;

public final class NoChargers extends com.google.common.reflect.d {
    public static final NoChargers INSTANCE = new NoChargers();
}
