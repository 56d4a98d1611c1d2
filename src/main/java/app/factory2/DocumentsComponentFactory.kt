package app.factory2

import android.content.Context

/**
 * Makes the documents component for the context it is given.
 */
class DocumentsComponentFactory {
    fun create(context: Context): DocumentsComponent = DocumentsComponent(context)
}
