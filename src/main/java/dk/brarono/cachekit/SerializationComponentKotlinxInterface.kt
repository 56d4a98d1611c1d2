package dk.brarono.cachekit

import dk.brarono.componentkit3.Promise

/**
 * Both directions return a Promise instead of the value itself.
 */
interface SerializationComponentKotlinxInterface<Value : Any> {
    fun deserialize(data: Data): Promise<Any?, Throwable, Any?>
    fun serialize(value: Value): Promise<Any?, Throwable, Any?>
}
