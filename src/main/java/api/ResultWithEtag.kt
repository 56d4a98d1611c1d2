package api

import dk.brarono.componentkit3.Result

/**
 * Pairs a result with the response ETag; etag is null when there is no header or on error.
 */
class ResultWithEtag(val etag: String?, val result: Result<*, *>)
