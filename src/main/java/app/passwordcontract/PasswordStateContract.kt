/*
 * An empty interface whose empty companion object can be referred to as PasswordStateContract.
 */
package app.passwordcontract

interface PasswordStateContract {

    companion object

}
