package app.factory2

/**
 * Requests the documents configuration with the server configuration, its provider, logger and file name it is given.
 */
class DocumentsConfigRequestComponent(
    private val serverConfiguration: DocumentsServerConfiguration,
    private val serverConfigurationProvider: DocumentsServerConfigurationProvider,
    private val logger: DocumentsConfigurableLogger,
    private val fileName: DocumentsConfigFileName
)
