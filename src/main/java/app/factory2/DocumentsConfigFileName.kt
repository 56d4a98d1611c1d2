package app.factory2

import app.services.AppServices

/**
 * The name of the documents configuration file, from the services it is given.
 */
class DocumentsConfigFileName(private val services: AppServices)
