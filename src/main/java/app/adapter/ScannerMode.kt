package app.adapter

import app.bindings.AppContext

/**
 * Which kind of barcode scanner client the app runs: thick when the scanning models ship inside
 * the app (the bundled barcode-scanning library puts them under mlkit_barcode_models in its
 * assets), thin when Play services must supply them.
 */
object ScannerMode {
    private const val BUNDLED_MODELS = "mlkit_barcode_models"

    @JvmStatic
    fun isThick(): Boolean {
        val models = AppContext.get().assets.list(BUNDLED_MODELS)
        return models != null && models.isNotEmpty()
    }
}
