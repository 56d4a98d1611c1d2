/*
 * Holds a ready image, whether it was sampled, and its data source.
 */
package image.fetch

import cache.SizedDrawable
import coil3.decode.DataSource

data class ImageFetchResult(
    val image: SizedDrawable,
    val isSampled: Boolean,
    val dataSource: DataSource,
) : FetchResult
