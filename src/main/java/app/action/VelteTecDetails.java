/*
 * Stateless VelteTecSubscriptionAction subtype exposing one shared INSTANCE, no fields.
 */
package app.action;

public final class VelteTecDetails extends VelteTecSubscriptionAction {
    public static final VelteTecDetails INSTANCE = new VelteTecDetails();
}
