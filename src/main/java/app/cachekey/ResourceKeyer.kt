package app.cachekey

import android.content.res.Configuration
import coil3.Uri
import coil3.key.Keyer
import coil3.request.Options

// 0: resource URIs keyed together with the night mode; otherwise the plain URI string
class ResourceKeyer(private val keyer: Int) : Keyer<Any> {
    override fun key(data: Any, options: Options): String? = when (this.keyer) {
        0 -> {
            val uri = data as Uri
            // The night-mode bits are part of the key, so day and night variants of the same
            // resource never share a cache entry. Other schemes get no key.
            if (uri.scheme == "android.resource") "$uri:${options.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK}" else null
        }
        else -> (data as Uri).toString()
    }
}
