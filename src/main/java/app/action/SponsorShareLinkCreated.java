/*
 * Stateless SponsorAction subtype with one shared INSTANCE for reuse.
 */
package app.action;

public final class SponsorShareLinkCreated extends SponsorAction {
    public static final SponsorShareLinkCreated INSTANCE = new SponsorShareLinkCreated();
}
