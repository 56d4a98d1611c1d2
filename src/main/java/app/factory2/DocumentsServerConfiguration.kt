package app.factory2

/**
 * The server configuration of the documents request, reaching the other components through the
 * component factory it is given.
 */
class DocumentsServerConfiguration(private val components: ComponentFactory)
