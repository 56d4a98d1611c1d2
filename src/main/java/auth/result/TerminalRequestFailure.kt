/*
 * Parcelable AuthResult wrapping a RequestError; its toString prints the label TerminalRequest
 * without "Failure".
 */
package auth.result

import kotlinx.parcelize.Parcelize

@Parcelize
internal data class TerminalRequestFailure(val terminalRequestError: RequestError) : AuthResult() {

    override fun toString(): String = "TerminalRequest(terminalRequestError=$terminalRequestError)"
}
