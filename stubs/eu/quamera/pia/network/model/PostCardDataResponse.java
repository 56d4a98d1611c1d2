// Stand-in for the PiA SDK's PostCardDataResponse (not served here): the answer to posting card
// data, either done, or a 3-D Secure page to show with the URLs that end it.
package eu.quamera.pia.network.model;

public final class PostCardDataResponse {
    public enum Status { SUCCESS, THREEDSECURE, FAILURE }

    private final Status status;
    private final String redirectHtml;
    private final String redirectOkUrl;
    private final String redirectCancelUrl;

    public PostCardDataResponse(Status status, String redirectHtml, String redirectOkUrl, String redirectCancelUrl) {
        this.status = status;
        this.redirectHtml = redirectHtml;
        this.redirectOkUrl = redirectOkUrl;
        this.redirectCancelUrl = redirectCancelUrl;
    }

    public Status getStatus() { return status; }
    public String getRedirectHtml() { return redirectHtml; }
    public String getRedirectOkUrl() { return redirectOkUrl; }
    public String getRedirectCancelUrl() { return redirectCancelUrl; }
}
