package app.logging2

import java.util.regex.Pattern

abstract class TaggingTree : LogTree() {

    /** Logging classes skipped when looking for the calling stack frame. */
    private val fqcnIgnore: List<String> = listOf(
        Logger2::class.java.name, CompositeTree::class.java.name,
        LogTree::class.java.name,
        TaggingTree::class.java.name, e_2.Forest::class.java.name)

    override fun popTag(): String? {
        return super.popTag() ?: run {
            val stackTrace = Throwable().stackTrace

            val firstUsefulElement = stackTrace.first {
                !fqcnIgnore.contains(it.className)
            }

            var prefix = ""

            if (firstUsefulElement.toString().startsWith("dk.brarono.")) {
                prefix = firstUsefulElement.toString().let {
                    it.substring(it.lastIndexOf("dk.brarono.") + "dk.brarono.".length)
                }.let {
                    it.substringBefore(".")
                }
            } else if (firstUsefulElement.toString().startsWith("shape.dk.okbil.")) {
                prefix = "app"
            }

            var filename = firstUsefulElement.fileName ?: firstUsefulElement.className
                .let {
                    it.substringBefore("$")
                }
                .let {
                    it.substringAfterLast(".")
                }

            // For nested or anonymous classes, use the part after the last `$` as tag
            val tag = if (firstUsefulElement.className.contains("$")) {
                firstUsefulElement.className.let {
                    it.substring(it.lastIndexOf('$') + 1)
                }.let {
                    it.substringBefore("$")
                }
            } else {
                firstUsefulElement.methodName ?: ""
            }

            "${prefix}(${filename}:${firstUsefulElement.lineNumber})#${tag}"
        }

    }

    companion object {
        /**
         * Matches one or more `$<digits>` groups at the end of a string.
         */
        private val anonymousClassPattern: Pattern = Pattern.compile("(\\$\\d+)+$")
    }
}
