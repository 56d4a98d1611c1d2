package app.factory2

/**
 * The logger of the documents configuration request.
 */
class DocumentsConfigurableLogger
