/*
 * Stateless SponsorAction subtype exposing a single shared INSTANCE to reuse.
 */
package app.action;

public final class SponsorLinkReceived extends SponsorAction {
    public static final SponsorLinkReceived INSTANCE = new SponsorLinkReceived();
}
