/*
 * Shows the bundled terms and conditions page in a web view, sets the terms action bar title on
 * start, and reloads the asset on every resume.
 */
package dk.ok.okbenzin.fragments;

import android.webkit.WebView;

import dk.ok.okbenzin.R;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_webview)
public class Terms
    extends BaseFragment
{

    @ViewById(R.id.webView)
    protected WebView webView;

    @Override
    public void onStart() {
        super.onStart();
        _fragmentCallbacks.setActionbarTitle(R.string.actionbar_terms);
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.loadUrl("file:///android_asset/ok_terms_and_conditions.html");
    }

    public static Terms newInstance() {
        return Terms_.builder().build();
    }

}
