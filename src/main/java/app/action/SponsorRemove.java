/*
 * Stateless SponsorAction subtype offering one shared INSTANCE and no data.
 */
package app.action;

public final class SponsorRemove extends SponsorAction {
    public static final SponsorRemove INSTANCE = new SponsorRemove();
}
