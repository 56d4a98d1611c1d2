/*
 * Caches two localized route-calculation error strings, read once from the app context's resources
 * when the class first loads.
 */
package routing.errors;

import dk.brarono.okbilistkit.R;

import app.bindings.AppContext;

public abstract class RouteErrorMessages {
    /**
     * Both strings are read at class initialization, so AppContext.getContext() must already
     * return a context by then; a later locale change does not update them.
     */
    public static final String singleRouteNetworkError = AppContext.getContext().getString(R.string.SMART_DIRECTIONS_SINGLE_ROUTE_CALCULATION_ERROR_NETWORK);
    public static final String singleRouteTimeoutError = AppContext.getContext()
            .getString(R.string.SMART_DIRECTIONS_SINGLE_ROUTE_CALCULATION_ERROR_NETWORK_TIMEOUT);
}
