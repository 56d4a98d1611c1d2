/*
 * Stateless VelteTecSubscriptionAction subtype with one shared INSTANCE, no data.
 */
package app.action;

public final class VelteTecUnsubscribe extends VelteTecSubscriptionAction {
    public static final VelteTecUnsubscribe INSTANCE = new VelteTecUnsubscribe();
}
