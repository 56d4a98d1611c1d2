/*
 * Gives String helpers that spot card activation paths in a link, URL-decode and URL-encode with
 * UTF-8, and add a currency suffix for display.
 */
package dk.brarono.okbilistkit.extensions

import java.net.URLDecoder
import java.net.URLEncoder

/**
 * True if either the digital card check or the gift card check matches.
 */
fun String.containsCardActivationLink(): Boolean =
    this.containsDigitalCardActivationLink()
        || this.containsGiftCardActivationLink()

/**
 * Each check is a case-sensitive substring search anywhere in the string, so a link written in
 * upper case does not match.
 */
fun String.containsDigitalCardActivationLink(): Boolean =
    this.contains(other = "offentlig/kampagne/flaadestyring-app", ignoreCase = false)
        || this.contains(other = "mobil-tankkort-privat", ignoreCase = false)
        || this.contains(other = "mobil-tankkort-erhverv", ignoreCase = false)
        || this.contains(other = "mobil-tankkort", ignoreCase = false)
        || this.contains(other = "aktiver-kort", ignoreCase = false)

fun String.containsGiftCardActivationLink(): Boolean =
    this.contains(other = "gavekort-app", ignoreCase = false)
        || this.contains(other = "gavekort-erhverv-app", ignoreCase = false)
        || this.contains(other = "gavekort", ignoreCase = false)
        || this.contains(other = "aktiver-gavekort", ignoreCase = false)

/**
 * A single trailing % is stripped first, since URLDecoder throws on an unfinished escape, and any
 * other failure gives an empty string. Literal %0A text left after decoding is removed, e.g. from
 * input holding %250A.
 */
fun String.decode(): String = try {
    URLDecoder.decode(this.removeSuffix("%"), "UTF-8")
        .replace(oldValue = "%0A", newValue = "")
} catch (e: Exception) {
    ""
}

/**
 * URLEncoder writes spaces as +, which becomes %20, and an encoded newline is dropped, so "a b\n"
 * becomes "a%20b".
 */
fun String.encode(): String = try {
    URLEncoder.encode(this, "UTF-8").replace("+", "%20")
        .replace(oldValue = "%0A", newValue = "")
} catch (e: Exception) {
    ""
}

/**
 * Null, empty or whitespace-only input gives "", otherwise "50" becomes "50 kr.".
 */
fun String?.withKr(): String =
    if (this.isNullOrBlank()) "" else "$this kr."

/**
 * Unlike withKr, only an empty string is left alone: " " becomes "  Kr." with a capital K.
 */
fun String.withKroner(): String =
    if (this.isEmpty()) this else "$this Kr."
