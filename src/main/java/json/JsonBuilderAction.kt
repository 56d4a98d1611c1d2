package json

import kotlinx.serialization.json.JsonBuilder

/**
 * The settings of the JSON format a Retrofit client gets when its caller gives none
 * (RetrofitFactory builds it with [kind] 17): unknown keys are skipped, non-strict JSON is read
 * and default values are left out of request bodies, as the app's other API formats set them.
 */
class JsonBuilderAction(val kind: Int) : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
        builder.isLenient = true
        builder.encodeDefaults = false
    }
}
