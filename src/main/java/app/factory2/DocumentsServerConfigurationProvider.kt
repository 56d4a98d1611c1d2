package app.factory2

/**
 * Provides the documents request's server configuration, reaching the other components through
 * the component factory it is given.
 */
class DocumentsServerConfigurationProvider(private val components: ComponentFactory)
