package snapshots

/** Something whose current state can be read as one snapshot value. */
fun interface SnapshotSource {
    fun takeSnapshotState(): Any?
}
