/*
 * Builds a ConfigValue inside a child context prefixed with its name, so nested vars get keys like
 * Root.Mode.Fast.
 */
package dk.brarono.configvars

fun <Value : Any> ConfigVarContext.value(name: String, value: ConfigVarsContext.() -> Value): ConfigValue<Value> =
        ConfigVarsContext(prefix + "." + name, sharedPreferences).let { context ->
            ConfigValue(name, value(context))
        }
