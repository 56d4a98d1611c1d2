/*
 * Encodes and decodes one value type through a supplied KSerializer and the shared json instance,
 * wrapping each call in promiseAsync so results arrive as a Promise of Data or of the value.
 */
package dk.brarono.okbilistkit.serialization

import dk.brarono.cachekit.Data
import dk.brarono.cachekit.SerializationComponentKotlinxInterface
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.network.json
import java.io.IOException
import kotlinx.serialization.KSerializer
import app.logging2.Logger2

/**
 * Description: SerializationComponent backed by a kotlinx KSerializer
 */
class SerializationComponentKotlinx<Value : Any>(
   private val serializer: KSerializer<Value>
): Component(), SerializationComponentKotlinxInterface<Value> {

    override fun deserialize(data: Data): Promise<Value, IOException, Void> =
        promiseAsync {
            val result = try {
                // Any decoding failure is logged with the error and the full Data, then rethrown
                // unchanged, so it is not swallowed here.
                json.decodeFromString(serializer, data.serializedData)
            } catch (e: Exception) {
                Logger2.AutoStartLogger.debug("[DeviceKotlinX] error: $e")
                Logger2.AutoStartLogger.debug("[DeviceKotlinX] x13 data: $data")
                throw e
            }
            success(result)
        }

    override fun serialize(value: Value): Promise<Data, IOException, Void> =
        promiseAsync {
            // Only NullPointerException is caught and printed before rethrowing; other encoding
            // exceptions pass straight through.
            try {
                success(
                    Data(json.encodeToString(serializer, value))
                )
            } catch (e: NullPointerException) {
                println("[DeviceKotlinX] fail to serialize :$value")
                throw e
            }

        }
}
