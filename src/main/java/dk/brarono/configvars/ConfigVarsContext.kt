/*
 * Collects the ConfigVar properties declared on a subclass by reflection and tracks whether any
 * selection needs an app restart. The first read of configVars subscribes to every var's changes.
 * Each change recomputes one shared flag and notifies its observers only when the flag flips. The
 * Context constructor uses the Root prefix in a private ConfigVars preferences file. Locked
 * selections are published in init, which runs before subclass property initializers create their
 * vars.
 */
package dk.brarono.configvars

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import dk.brarono.configvars.ui.ConfigVarsView
import kotlin.reflect.KProperty1
import kotlin.reflect.full.memberProperties

open class ConfigVarsContext internal constructor(
        internal val prefix: String,
        internal val sharedPreferences: SharedPreferences,
        private val lockedSelections: List<Pair<String, String>>? = null
) {

    /**
     * This cached flag is compared on each update, so observers fire only on a real flip.
     */
    private var restartRequired: Boolean = false
    private val restartRequiredObservers: MutableList<(Boolean) -> Unit> = mutableListOf()

    // Relaunches the app in a fresh task and kills the current process
    internal val onRestart: (Context) -> Unit = { context ->
        val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        if (launchIntent != null) {
            // The flags start the launch activity in a fresh task before exit(0) ends this
            // process; without a launch intent nothing happens.
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(launchIntent)
            Runtime.getRuntime().exit(0)
        }
    }

    // Every ConfigVar property declared on this context, found by reflection
    open val configVars: List<ConfigVar<*>> by lazy {
        // This is lazy, so restart observers attach only when configVars is first read; until then
        // the flag stays false.
        this::class.memberProperties
                .filter { it.returnType.classifier == ConfigVar::class }
                .mapNotNull { (it as KProperty1<Any, *>).get(this) as ConfigVar<*>? }
                .also { configVars ->
                    configureRestartObservers(configVars)
                }
    }

    constructor(context: Context, lockedSelections: List<Pair<String, String>>? = null) :
            this("Root", context.getSharedPreferences("ConfigVars", Context.MODE_PRIVATE), lockedSelections)

    init {
        lockedSelections?.let { selections ->
            if (selections.map { (_, value) -> if (value == "null") null else value }.filterNotNull().isNotEmpty()) {
                ConfigVarsView.lockedSelections = selections
            }
        }
    }

    /**
     * One restart-flagged var moved off its startup value is enough to make this true.
     */
    private fun restartRequired(configVars: List<ConfigVar<*>>): Boolean =
            configVars.any(ConfigVar<*>::restartRequired)

    private fun setRestartRequired(value: Boolean) {
        if (restartRequired != value) {
            restartRequired = value
            restartRequiredObservers.forEach { it(value) }
        }
    }

    /**
     * onValueChanged calls back immediately, so each registration also recomputes the flag.
     */
    fun configureRestartObservers(configVars: List<ConfigVar<*>>) {
        configVars.forEach { configVar ->
            configVar.onValueChanged { setRestartRequired(restartRequired(configVars)) }
        }
    }

    /**
     * The observer gets the current flag first, then every later change.
     */
    internal fun onRestartRequired(onRestartRequired: (Boolean) -> Unit) {
        onRestartRequired(restartRequired)
        restartRequiredObservers.add(onRestartRequired)
    }
}
