/*
 * Converts a v3 certificate transparency log list into a LogListResult. mapLogList walks each
 * operator's tiled and plain logs and keeps the usable ones. It builds a LogServer for each, with
 * its public key, disqualification timestamp, operator name and history, and returns ValidLogList.
 * The first key that fails to build returns InvalidLogKey instead.
 */
package draberix

import garmeza.InvalidLogKey
import garmeza.LogListResult
import garmeza.LogServer
import garmeza.OperatorHistoryItem
import garmeza.ValidLogList
import collections.CollectionUtils as ListUtils2
import com.appmattus.certificatetransparency.internal.loglist.model.v3.LogListV3
import com.appmattus.certificatetransparency.internal.loglist.model.v3.State
import com.google.android.gms.internal.mlkit_vision_barcode.nc_2
import com.google.android.gms.internal.mlkit_vision_barcode.od
import encoding.Base64Decoder
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.spec.InvalidKeySpecException
import app.tooltip.TransitionLambda

object DrabeRixListMapper : CircleShadowHelper {

    @JvmField
    val keyFactory = nc_2.a(TransitionLambda(10))

    @JvmStatic
    @Throws(NoSuchAlgorithmException::class)
    fun mapLogList(v: LogListV3): LogListResult {
        // Tiled logs count as empty when null. A log is kept only if its state is set and is
        // neither Pending nor Rejected.
        val list = v.operators.map { operator ->
            ListUtils2.concat(
                operator.tiledLogs.orEmpty(),
                operator.logs,
            ).filter { log ->
                log.state != null && log.state !is State.Pending && log.state !is State.Rejected
            }.map { log ->
                val encodedKey = Base64Decoder.base64.decode(
                    log.key.encodeToByteArray(),
                )

                // Only Retired and ReadOnly logs carry a timestamp here; other states, such as
                // Usable, give null.
                val disqualifiedAt = log.state.let { state ->
                    when (state) {
                        is State.Retired -> state.timestamp
                        is State.ReadOnly -> state.timestamp
                        else -> null
                    }
                }

                val publicKey: PublicKey
                // These returns are non-local: they leave mapLogList, so one bad key discards
                // every log already mapped.
                try {
                    publicKey = od.a(encodedKey)
                } catch (e: InvalidKeySpecException) {
                    return InvalidLogKey(e, log.key)
                } catch (e: NoSuchAlgorithmException) {
                    return InvalidLogKey(e, log.key)
                } catch (e: IllegalArgumentException) {
                    return InvalidLogKey(e, log.key)
                }

                // A missing history becomes an empty list.
                val previousOperators = log.listOfPreviousOperators?.map { previousOperator ->
                    OperatorHistoryItem(
                        name = previousOperator.name,
                        endDate = previousOperator.endDate,
                    )
                }.orEmpty()

                LogServer(
                    publicKey = publicKey,
                    operatorDisqualifiedAt = disqualifiedAt,
                    operatorName = operator.name,
                    operatorHistory = previousOperators,
                )
            }
        }.flatten()
        // The per-operator lists are flattened into one, keeping operator order.
        return ValidLogList(v.logListTimestamp, list)
    }
}
