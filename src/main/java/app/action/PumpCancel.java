/*
 * Stateless Badge subtype exposing one shared INSTANCE and no data.
 */
package app.action;

public final class PumpCancel extends Badge {
    public static final PumpCancel INSTANCE = new PumpCancel();
}
