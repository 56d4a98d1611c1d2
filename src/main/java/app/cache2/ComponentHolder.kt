package app.cache2

/**
 * The type under which the graph hands out the deep-link handling component
 * (app.deeplink.UniversalLinkComponent); its users cast it to that class.
 */
interface ComponentHolder
