/*
 * Singleton ReportDestination route; every use shares INSTANCE.
 */
package app.action;

public final class ReportDestination extends NavRoute {
    public static final ReportDestination INSTANCE = new ReportDestination();
}
