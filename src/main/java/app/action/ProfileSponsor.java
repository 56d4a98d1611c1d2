/*
 * Stateless ProfileAction subtype exposing a single shared INSTANCE for reuse.
 */
package app.action;

public final class ProfileSponsor extends ProfileAction {
    public static final ProfileSponsor INSTANCE = new ProfileSponsor();
}
