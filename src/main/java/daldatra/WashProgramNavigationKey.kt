package daldatra

import dialogs.NavigationIdentifier

/** The wash program selection step. */
object WashProgramNavigationKey : NavigationIdentifier() {
    @JvmField
    val instance: NavigationIdentifier = this
}
