/*
 * Gives a popover navigation step the key that its stack tells it apart by.
 */
package dialogs

interface NavigationTarget {
    val navigationIdentifier: PopoverNavKey
}
