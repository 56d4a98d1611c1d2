package app.links;

/**
 * The URL that a scanned image holds (ImageInfo.getUrl); its readers take it whole.
 */
public interface UrlInfo {
}
