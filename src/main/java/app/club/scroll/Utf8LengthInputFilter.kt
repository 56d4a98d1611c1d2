/*
 * Lets an edit through unchanged only while the encoded text stays within 250; otherwise it
 * returns k_2.g0's replacement.
 */
package app.club.scroll

import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned

import cz.k_2

import dk.brarono.okbilistkit.extensions.encode

class Utf8LengthInputFilter : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // A SpannableStringBuilder source is counted as one placeholder character, not its own
        // text.
        val input = source is SpannableStringBuilder
        val allocationByRate = if (input) {
            dest.toString() + "1"
        } else {
            dest.toString() + source
        }

        val result = allocationByRate.encode()
        // Returning null tells the framework to keep the input as typed.
        return if (result.length <= 250) null
        else k_2.g0(source, if (input) 1 else end - start)
    }
}
