/*
 * Holds the address of a bundled terms page, chosen once in init by a boolean check between the
 * standard and business asset files.
 */
package app.terms

import androidx.lifecycle.ViewModel

import com.google.android.gms.internal.mlkit_vision_barcode.hb_2

import kotlinx.coroutines.flow.MutableStateFlow

class TermsViewModel : ViewModel() {
    val termsHtml = MutableStateFlow("")

    init {
        termsHtml.value = when (hb_2.d()) {
            true -> "file:///android_asset/ok_terms_and_conditions.html"
            false -> "file:///android_asset/ok_terms_and_conditions_business.html"
        }
    }
}
