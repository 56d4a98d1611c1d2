package dk.brarono.appwidgets.entities.large

/** Represents the different states of the large widget. */
enum class BraleTorState {
    /**
     * Reordering these entries changes their ordinals, which matters wherever ordinal values are
     * stored.
     */
    Shortcuts,

    Parking,

    Ev,

    Loading
}
