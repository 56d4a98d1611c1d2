package app.logging2

/**
 * The app's logging front. Trees are planted here; [AutoStartLogger] (also reached as
 * `Logger2.<method>`) hands each entry to every planted tree, in plant order.
 */
class Logger2 private constructor() {

    internal companion object AutoStartLogger : CompositeTree() {
        private val planted = ArrayList<LogTree>()

        @Volatile
        private var treeArray: List<LogTree> = emptyList()

        /** A copy of the planted trees. */
        @JvmStatic
        val trees: List<LogTree>
            get() = treeArray

        /** Adds [tree]; later entries go to it too. */
        @JvmStatic
        fun plant(tree: LogTree) {
            synchronized(planted) {
                planted.add(tree)
                treeArray = planted.toList()
            }
        }

        // The same forest under the other names that callers use.
        @JvmField internal val autoStartLogger: CompositeTree = this
        @JvmField internal val instance: CompositeTree = this
        @JvmField internal val INSTANCE: CompositeTree = this
        @JvmField internal val tree: CompositeTree = this
        @JvmField internal val logger: CompositeTree = this
        @JvmField internal val autoStart: CompositeTree = this
        @JvmField internal val GLOBAL: CompositeTree = this
        @JvmField internal val Default: CompositeTree = this
        @JvmField internal val Auto: CompositeTree = this
        @JvmField internal val Instance: CompositeTree = this
        @JvmField internal val shared: CompositeTree = this
        @JvmField internal val forest: CompositeTree = this
        @JvmField internal val app: CompositeTree = this
    }
}
