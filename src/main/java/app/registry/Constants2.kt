package app.registry

interface Constants2 {
    /**
     * Empty companion object, so extensions can attach members to it.
     */
    companion object
}
