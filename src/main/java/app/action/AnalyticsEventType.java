/*
 * Stateless UserAction subtype with one shared INSTANCE and no data.
 */
package app.action;

public final class AnalyticsEventType extends UserAction {
    public static final AnalyticsEventType INSTANCE = new AnalyticsEventType();
}
