package app.dynamite;

import android.content.Context;

/** The versions of a named module that can be loaded: the preferred one and the fallback; 0 means none. */
public interface ModuleVersions {
    int getPreferredVersion(Context context, String moduleName, boolean forceStaging);

    int getFallbackVersion(Context context, String moduleName);
}
