package selravik

import garmeza.LoadError

/**
 * Failure outcome of a zip load, carrying the LoadError instead of bytes.
 */
class ErrorResult(val error: LoadError) : ZipResult
