/*
 * Converts Data to and from a value asynchronously, failing with IOException through a Promise.
 */
package dk.brarono.cachekit

import dk.brarono.componentkit3.Promise
import java.io.IOException

interface SerializationComponentKotlinxInterface<Value : Any> {
    fun deserialize(data: Data): Promise<Value, IOException, Void>
    fun serialize(value: Value): Promise<Data, IOException, Void>
}
