package dialogs

/**
 * A step that a navigation helper presents on a popover and later finds again by its
 * [NavigationTarget.navigationIdentifier]: every navigation target can be one.
 */
typealias NavigationEntry = NavigationTarget
