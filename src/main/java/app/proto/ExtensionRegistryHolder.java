/*
 * Shared protobuf extension registry, starting empty; volatile so reassignments are seen across
 * threads.
 */
package app.proto;

import com.google.protobuf.ExtensionRegistryLite;

public abstract class ExtensionRegistryHolder {
    public static volatile ExtensionRegistryLite globalRegistry = ExtensionRegistryLite.getEmptyRegistry();
}
