/*
 * Same shape and toString text as TerminalRequestFailure, so equal errors print identically.
 */
package auth.result

import kotlinx.parcelize.Parcelize

@Parcelize
internal data class TerminalRequestResult(val terminalRequestError: RequestError) : AuthResult() {

    override fun toString(): String = "TerminalRequest(terminalRequestError=$terminalRequestError)"
}
