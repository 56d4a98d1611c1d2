/*
 * Declares two no-argument hooks, configure and tearDown, for implementing components.
 */
package shape.dk.okbil.pages.frontpage.nearby_services

interface ConfigurableComponent {
    fun configure()
    fun tearDown()
}
