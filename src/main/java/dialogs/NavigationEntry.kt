package dialogs

/**
 * A step that a navigation helper presents on a popover and later finds again by its
 * [navigationIdentifier].
 */
interface NavigationEntry : NavigationTarget
