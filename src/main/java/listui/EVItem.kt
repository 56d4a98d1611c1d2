/*
 * A list entry holding a title and whether it is still loading.
 */
package listui

data class EvItem(val title: String, val isLoading: Boolean) : ListItem
