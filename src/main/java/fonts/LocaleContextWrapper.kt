package fonts

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import java.util.Locale

object LocaleContextWrapper {

    fun Context.withAppLocale(): Context {
        // Resources.getSystem() reflects the device's system configuration,
        // independent of this context's own configuration.
        val systemLocale = Resources.getSystem().configuration.locales[0]

        // Danish when the system language is Danish, English otherwise
        val targetLang = if (systemLocale.language == "da") "da" else "en"
        // Any system language other than Danish falls back to English; for example "sv" gives
        // "en".
        val targetLocale = Locale(targetLang)

        val config = Configuration(resources.configuration).apply {
            setLocale(targetLocale)
            setLayoutDirection(targetLocale)
        }

        // Callers must use the returned context. The receiver itself is not switched to the new
        // locale.
        return createConfigurationContext(config)
    }
}
