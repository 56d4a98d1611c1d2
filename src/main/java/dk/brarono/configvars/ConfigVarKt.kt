/*
 * Factories that wrap a new ConfigVar in a child ConfigVarContext, whose prefix extends the
 * parent's.
 */
package dk.brarono.configvars

/**
 * Creates a single-option var stored under prefix.Value; function runs once, when the var is
 * built.
 */
fun <Value : Any> ConfigVarsContext.value(function: () -> Value): ConfigVar<Value> =
        ConfigVarContext(prefix + ".Value", sharedPreferences).let { context ->
            ConfigVar(context, "Value", false, listOf(context.value("Value") { function() }), 0)
        }

/**
 * defaultIndex is a position in the list returned by values; 1 picks the second entry.
 */
fun <Value : Any> ConfigVarsContext.variable(name: String, changeRequiresRestart: Boolean = false, defaultIndex: Int = 0, values: ConfigVarContext.() -> List<ConfigValue<out Value>>): ConfigVar<Value> =
        ConfigVarContext(prefix + "." + name, sharedPreferences).let { context ->
            ConfigVar(context, name, changeRequiresRestart, values(context), defaultIndex)
        }
