/*
 * Builds a boolean ConfigVar from values named True and False; a defaultValue of true picks index
 * 0.
 */
package dk.brarono.configvars

fun ConfigVarsContext.boolean(name: String, changeRequiresRestart: Boolean = false, defaultValue: Boolean = false): ConfigVar<Boolean> =
    variable(name, changeRequiresRestart, if (defaultValue) 0 else 1) { listOf(
        value("True")  { true },
        value("False") { false }
    )}
