package app.proto;

import com.google.protobuf.y;

public abstract class ExtensionRegistryHolder {
    /**
     * Volatile, so a replaced registry is seen by every thread.
     */
    public static volatile y globalRegistry = y.a();
}
