/*
 * Empty final class with no fields or methods; it carries no data.
 */
package app.dorletix;

public final class SecondaryPlaceholderModel {
}
