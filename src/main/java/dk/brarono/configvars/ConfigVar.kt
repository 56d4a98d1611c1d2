/*
 * Holds one selection among a non-empty list of named values and keeps it in SharedPreferences
 * under the context prefix. The starting index comes from a locked selection, then from the stored
 * name, then from defaultIndex. setSelectedIndex changes the current value, notifies config-value
 * observers, then value observers, and only then saves. Each new observer is called with the
 * current value at once. restartRequired compares the current index with the index chosen at
 * construction.
 */
package dk.brarono.configvars

import dk.brarono.configvars.ui.ConfigVarsView

class ConfigVar<Value : Any> internal constructor(
        private val configVarContext: ConfigVarContext,
        val name: String,
        private val changeRequiresRestart: Boolean = false,
        values: List<ConfigValue<out Value>>,
        val defaultIndex: Int = 0
) {
    /**
     * Unchecked cast that drops the out-projection, so entries can be read as ConfigValue<Value>.
     */
    internal val values: List<ConfigValue<Value>> = values as List<ConfigValue<Value>>
    /**
     * Read once at construction, so the lock must be published before this var is created. The
     * string "null" leaves the var unlocked.
     */
    private val lockedSelectionValue = ConfigVarsView.lockedSelections?.find { (variable, _) -> variable == name }?.second?.takeIf { it != "null" }
    internal var selectedIndex: Int
        private set
    private var configValue: ConfigValue<out Value>
    var value: Value
        private set

    init {
        if (values.isEmpty()) throw IllegalArgumentException("Values must not be empty")
        // With three values, only 0, 1 and 2 are accepted.
        if (defaultIndex < 0 || defaultIndex > values.size - 1) throw IllegalArgumentException("Default index is not inside range")
        // Runs after lockedSelectionValue is set, because property initializers and init blocks
        // execute in declaration order.
        selectedIndex = initialIndex()
        configValue = this.values[selectedIndex]
        value = configValue.value
    }

    /**
     * Declared after init, so it captures the index picked at construction.
     */
    private val startupIndex: Int = selectedIndex

    private val onValueChangedObservers: MutableList<(Value) -> Unit> = mutableListOf()
    private val onConfigValueChangedObservers: MutableList<(ConfigValue<out Value>) -> Unit> = mutableListOf()

    // A locked selection wins over the stored one; falls back to the default index
    private fun initialIndex(): Int {
        // A locked name that matches no value falls to defaultIndex, not to the stored name. When
        // nothing is saved, the default value's own name is looked up.
        val configValue = values.firstOrNull { it.name == (lockedSelectionValue ?: previousSelectionValue()) }
        return if (configValue != null) values.indexOf(configValue)
                else defaultIndex
    }

    /**
     * A non-string entry under the prefix key throws ClassCastException and is treated as absent.
     */
    private fun previousSelectionValue(): String? =
        try { configVarContext.sharedPreferences.getString(configVarContext.prefix, values[defaultIndex].name) }
        catch (ignored: ClassCastException) { null }

    /**
     * The key is the prefix and the string is the selected value's name; apply() writes
     * asynchronously.
     */
    private fun save() {
        configVarContext.sharedPreferences
                .edit()
                .putString(configVarContext.prefix, values[selectedIndex].name)
                .apply()
    }

    private fun setConfigValue(value: ConfigValue<out Value>) {
        this.configValue = value
        this.value = value.value
        this.onConfigValueChangedObservers.forEach { it(value) }
        this.onValueChangedObservers.forEach { it.invoke(value.value) }
        // Saved after notifying the observers.
        save()
    }

    /**
     * The callback sees the current ConfigValue before any later change.
     */
    internal fun onConfigValueChanged(onValueChanged: (ConfigValue<out Value>) -> Unit) {
        onValueChanged(configValue)
        onConfigValueChangedObservers.add(onValueChanged)
    }

    fun onValueChanged(onValueChanged: (Value) -> Unit) {
        onValueChanged(value)
        onValueChangedObservers.add(onValueChanged)
    }

    /**
     * This is true only for vars flagged changeRequiresRestart whose selection differs from the
     * startup index; switching back clears it.
     */
    internal fun restartRequired(): Boolean =
            changeRequiresRestart && startupIndex != selectedIndex

    internal fun setSelectedIndex(index: Int) {
        // The same index is a no-op, so observers and save fire only on changes.
        if (selectedIndex != index) {
            // An index past the end selects 0; with three values, index 5 becomes 0.
            selectedIndex = if (index > values.size - 1) 0 else index
            setConfigValue(values[selectedIndex])
        }
    }
}
