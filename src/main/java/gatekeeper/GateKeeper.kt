/*
 * Pairs a name with a boolean flag; equality and hashing use both fields.
 */
package gatekeeper

data class GateKeeper(val name: String, val value: Boolean) {
}
