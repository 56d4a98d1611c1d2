package app.factory2

import android.content.Context

/**
 * The documents parsing component that [DocumentsComponentFactory] makes, for the context it is
 * given.
 */
class DocumentsComponent(private val context: Context)
