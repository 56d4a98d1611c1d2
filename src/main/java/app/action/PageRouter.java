/*
 * Routing contract with a setup step plus navigation to pages and station routes.
 */
package app.action;

public interface PageRouter {
    void navigateToPage(Page page);

    void navigateToStation(NavRoute navRoute);

    void setup();
}
