package dk.brarono.evcharging.home.entities

enum class RennoFenChargerAccess {
    automatic,
    alwaysLocked,
    alwaysUnlocked,
    unknown;

    /**
     * Empty companion lets extension functions be declared on RennoFenChargerAccess.Companion.
     */
    companion object
}
