package selravik

import garmeza.LoadError

/**
 * Outcome of loading log-list.zip: either the bytes or the error.
 */
interface ZipResult

/**
 * Failure outcome of a zip load, carrying the LoadError instead of bytes.
 */
class ErrorResult(val error: LoadError) : ZipResult
