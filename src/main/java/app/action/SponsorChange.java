/*
 * Stateless SponsorAction subtype with one shared INSTANCE and no fields.
 */
package app.action;

public final class SponsorChange extends SponsorAction {
    public static final SponsorChange INSTANCE = new SponsorChange();
}
