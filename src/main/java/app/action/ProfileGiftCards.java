/*
 * Stateless ProfileAction subtype with one shared INSTANCE to reuse.
 */
package app.action;

public final class ProfileGiftCards extends ProfileAction {
    public static final ProfileGiftCards INSTANCE = new ProfileGiftCards();
}
