/*
 * Interface extending Kotlin's ReadWriteProperty without adding any members.
 */
package app.common;

import kotlin.properties.ReadWriteProperty;

public interface PropertyDelegate<T, V> extends ReadWriteProperty<T, V> {
}
