/*
 * Stateless VelteTecSubscriptionAction subtype offering one shared INSTANCE for reuse.
 */
package app.action;

public final class VelteTecSignupMinOk extends VelteTecSubscriptionAction {
    public static final VelteTecSignupMinOk INSTANCE = new VelteTecSignupMinOk();
}
