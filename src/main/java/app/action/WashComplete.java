/*
 * Stateless Promotion subtype exposing one shared INSTANCE and no fields.
 */
package app.action;

public final class WashComplete extends Promotion {
    public static final WashComplete INSTANCE = new WashComplete();
}
