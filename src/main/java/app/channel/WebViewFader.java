/*
 * Makes a WebView fully transparent when run, for example after being posted to a handler or view.
 */
package app.channel;

import android.webkit.WebView;

public final class WebViewFader implements Runnable {
    public final int variant;
    public final WebView webView;

    public WebViewFader(WebView webView, int i) {
        this.variant = i;
        this.webView = webView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Both branches set alpha to 0, so the variant does not change the result. The view keeps
        // its layout space and visibility flag; only drawing opacity changes.
        switch (this.variant) {
            case 0:
                this.webView.setAlpha(0.0f);
                break;
            default:
                this.webView.setAlpha(0.0f);
                break;
        }
    }
}
