/*
 * Stateless SponsorAction subtype offering one shared INSTANCE for reuse.
 */
package app.action;

public final class SponsorAdd extends SponsorAction {
    public static final SponsorAdd INSTANCE = new SponsorAdd();
}
