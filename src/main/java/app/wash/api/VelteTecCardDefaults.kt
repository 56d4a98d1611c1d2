package app.wash.api

interface VelteTecCardDefaults {
    /**
     * The empty companion lets other files attach extension members to VelteTecCardDefaults.
     */
    companion object
}
