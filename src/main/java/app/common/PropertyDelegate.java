package app.common;

import kotlin.properties.ReadWriteProperty;

/**
 * Adds no members beyond ReadWriteProperty.
 */
public interface PropertyDelegate extends ReadWriteProperty {
}
