package dk.brarono.okbilistkit.components.models.application.configuration.entities

/**
 * Defines sponsor sharing message settings
 * @property showMessage Show message boolean
 * @property selectState Sponsor select-state object
 * @property shareState Sponsor share-state object
 */
data class SponsorSharingMessageSettings(
    val showMessage : Boolean,
    val selectState : SponsorSelectState,
    val shareState : SponsorShareState
)
