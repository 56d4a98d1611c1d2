/*
 * Sends each logging call on to every tree in Logger2.trees, passing the message, arguments and
 * throwable through unchanged. Every open logging method of LogTree is overridden here, and the
 * shorthand methods call those overrides, so entries never go through this class's own emit. tag
 * likewise sets each child's own one-shot tag and leaves this tree's tag unused.
 */
package app.logging2

/** A [tree][LogTree] which acts on several children  */
internal open class CompositeTree : LogTree() {
    override fun log(priority: Int, tag: String?, message: String) {
        // Nothing in this class calls log, because each override below hands the call to the
        // children instead of emitting.
        throw AssertionError()
    }

    /** Sets the one-shot tag on every child, so the next entry carries it in each. */
    override fun tag(tag: String) {
        for (t in Logger2.trees) {
            t.tag(tag)
        }
    }

    override fun wtf(message: String?, vararg args: Any?) {
        for (t in Logger2.trees) {
            t.wtf(message, *args)
        }
    }

    override fun debug(message: String?, vararg args: Any?) {
        for (t in Logger2.trees) {
            t.debug(message, *args)
        }
    }

    override fun debug(t: Throwable?) {
        for (tree in Logger2.trees) {
            tree.debug(t)
        }
    }

    override fun error(message: String?, vararg args: Any?) {
        for (t in Logger2.trees) {
            t.error(message, *args)
        }
    }

    override fun error(t: Throwable?) {
        for (tree in Logger2.trees) {
            tree.error(t)
        }
    }

    override fun error(t: Throwable?, message: String?, vararg args: Any?) {
        for (tree in Logger2.trees) {
            tree.error(t, message, *args)
        }
    }

    override fun warn(t: Exception?, message: String?, vararg args: Any?) {
        for (tree in Logger2.trees) {
            tree.warn(t, message, *args)
        }
    }

    override fun info(message: String?, vararg args: Any?) {
        for (tree in Logger2.trees) {
            tree.info(message, *args)
        }
    }

    override fun warn(message: String?, vararg args: Any?) {
        for (tree in Logger2.trees) {
            tree.warn(message, *args)
        }
    }

    override fun info(t: Throwable?) {
        for (tree in Logger2.trees) {
            tree.info(t)
        }
    }

    override fun warn(t: NullPointerException?) {
        for (tree in Logger2.trees) {
            tree.warn(t)
        }
    }

    /**
     * Only the throwable and args are forwarded; each child builds its own verbose message text.
     */
    override fun verbose(t: Throwable?, vararg args: Any?) {
        for (tree in Logger2.trees) {
            tree.verbose(t, *args)
        }
    }

    override fun verbose(message: String?, vararg args: Any?) {
        for (tree in Logger2.trees) {
            tree.verbose(message, *args)
        }
    }
}
