/*
 * Launches ActivityClass with the input Parcelable stored under the shared key extra, then reads
 * the result back from that same key. Both directions use one key, so the launched activity must
 * use it for its result too.
 */
package activityresult

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity

abstract class ParcelableResultContract(
    private val ActivityClass: Class<AppCompatActivity>,
    val unexpectedIntent: (String) -> Parcelable,
) : ActivityResultContract<Parcelable, Parcelable>() {
    override fun createIntent(context: Context, input: Parcelable): Intent {
        val intent = Intent(context, ActivityClass)
        intent.putExtra(key, input)
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Parcelable {
        var output = intent?.getParcelableExtra<Parcelable>(key)
        if (output == null) {
            // Called when the intent or its extra is absent; whatever the callback returns becomes
            // the result.
            output = unexpectedIntent("$this: received unexpected intent: $intent")
        }
        return output
    }

    companion object {
        @JvmStatic
        val key: String = "ResultContractInputOutputParsingKey"
    }
}
