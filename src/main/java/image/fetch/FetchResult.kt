package image.fetch

/**
 * What a fetcher returns: an already decoded image (ImageFetchResult) or a source still to be
 * decoded (SourceFetchResult).
 */
sealed interface FetchResult
