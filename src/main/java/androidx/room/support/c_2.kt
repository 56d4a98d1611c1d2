package androidx.room.support

import java.util.Locale

/**
 * A word transform the app's own code hands to joinToString; placed in this package by the
 * shrinker. Kind 1 capitalises the word's first letter in [locale] (the car receipt's Danish
 * "03 mar." becomes "03 Mar.").
 */
class c_2(private val kind: Int, private val locale: Locale) : (String) -> CharSequence {

    override fun invoke(word: String): CharSequence =
        word.replaceFirstChar { if (it.isLowerCase()) it.titlecase(locale) else it.toString() }
}
