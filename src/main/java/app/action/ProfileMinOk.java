/*
 * Stateless ProfileAction subtype offering one shared INSTANCE and no data.
 */
package app.action;

public final class ProfileMinOk extends ProfileAction {
    public static final ProfileMinOk INSTANCE = new ProfileMinOk();
}
