/*
 * Binds a terms view model to a screen whose web view loads the string held in the view model's
 * termsHtml StateFlow. Three dirty bits drive the binding: 0x1 for the flow, 0x2 for a new view
 * model and 0x4 for invalidateAll. Each bind pass reconfigures the web view with a chrome client
 * and loads the current flow value. The toolbar and snackbar are mapped only through their ids.
 */
package app.databinding2

import android.util.SparseIntArray
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import app.terms.TermsViewModel
import com.google.android.gms.internal.mlkit_vision_barcode.hb_2
import dk.ok.android.obrono.R
import dk.brarono.sharedapplication.pushNotification.snackbar.OkSnackbarLayout
import eu.quamera.pia.ui.webview.base.WebChromeClientAdapter

class WebViewBinding private constructor(
        bindingComponent: DataBindingComponent?,
        root: View,
        components: Array<Any?>
) : ComponentBinding(
        bindingComponent, root, 1
) {
    /**
     * Starts with every bit set until init's invalidateAll replaces it with 0x4, and is guarded by
     * synchronized(this).
     */
    var mDirtyFlags: Long = -1
    val mboundView01: WebView

    companion object {
        /**
         * Maps the toolbar and snackbar view ids to components indices 2 and 3, so mapBindings
         * also collects these views, which carry ids but no tags.
         */
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.toolbar, 2)
            sViewsWithIds.put(R.id.snackbar, 3)
        }
    }

    /**
     * Collects 4 views: the root frame at 0, the web view at 1 and the id-mapped views at 2 and 3.
     */
    constructor(view: View, bindingComponent: DataBindingComponent?) : this(
            bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds)
    )

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // 5 is the id of the viewModel variable
        if (5 == variableId) {
            // The view model is stored in boundView, where executeBindings reads it back.
            boundView = variable as TermsViewModel?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            notifyPropertyChanged(5)
            super.requestRebind()
            return true
        }
        return false
    }

    public override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var privacyPolicyUrlValue: String? = null
        val viewModel = this.boundView as TermsViewModel?
        if (dirtyFlags and 0x7L != 0L) {
            val viewModelTermsHtml = viewModel?.termsHtml
            // Watches the StateFlow under local id 0, so its emissions return through
            // onFieldChange and set bit 0x1.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelTermsHtml)
            privacyPolicyUrlValue = viewModelTermsHtml?.value as String?
        }
        // The web view is configured again on every pass, and a new chrome client is created each
        // time.
        if (dirtyFlags and 0x7L != 0L) {
            val webView = mboundView01
            // Version label in the form "name (code)"
            val versionLabel = hb_2.c + " (" + hb_2.d + ")"
            webView.getSettings().setJavaScriptEnabled(true)
            webView.setWebChromeClient(WebChromeClientAdapter(versionLabel, 2))
            // A null value, whether from a missing view model or an empty flow, leaves the page
            // already loaded in place.
            if (privacyPolicyUrlValue != null) {
                webView.loadUrl(privacyPolicyUrlValue)
            }
        }
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModelTermsHtml(`object` as kotlinx.coroutines.flow.StateFlow<*>?, fieldId)
        }
        return false
    }

    private fun onChangeViewModelTermsHtml(viewModelTermsHtml: kotlinx.coroutines.flow.StateFlow<*>?, fieldId: Int): Boolean {
        // Only fieldId 0 sets bit 0x1 and reports a change, and any other fieldId is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
                return true
            }
        }
        return false
    }

    init {
        val snackbar = components[3] as OkSnackbarLayout
        val toolbar = components[2] as Toolbar
        (components[0] as FrameLayout).setTag(null)
        mboundView01 = components[1] as WebView
        mboundView01.setTag(null)
        setRootTag(root)
        // Sets bit 0x4 so that the first bind configures the web view and loads the current value.
        invalidateAll()
    }
}
