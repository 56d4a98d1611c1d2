/*
 * Pairs a request Result with its response ETag, or null.
 */
package api

import dk.brarono.componentkit3.Result
import dk.brarono.oknetwork.error.APIDictionaryComponentError

data class ResultWithEtag<T>(val result: Result<T, APIDictionaryComponentError>, val etag: String?)
