/*
 * Factory for API components; handleNetworkErrors is false when omitted.
 */
package torsaria.HTTP

interface APIDictionaryComponentCreatorInterface {

    fun create(handleNetworkErrors: Boolean = false): APIDictionaryComponentInterface
}
