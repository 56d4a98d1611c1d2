/*
 * Holds a config value as either a checked flag or a selected list name.
 */
package dk.brarono.okbilistdebug.ui

sealed class ConfigVarValue {
    data class BooleanItem(val checked: Boolean): ConfigVarValue()
    data class ListItem(val selectedName: String): ConfigVarValue()
}
