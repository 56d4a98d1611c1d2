/*
 * Two build flavors, with isBusiness and isConsumer telling which one.
 */
package dk.brarono.sharedapplication

enum class BuildFlavor {
    Consumer,
    Business;

    val isBusiness: Boolean
        get() = this == Business
    val isConsumer: Boolean
        get() = this == Consumer
}
