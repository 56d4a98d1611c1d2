/*
 * Stateless ProfileAction subtype exposing one shared INSTANCE, no fields.
 */
package app.action;

public final class ProfileCoop extends ProfileAction {
    public static final ProfileCoop INSTANCE = new ProfileCoop();
}
