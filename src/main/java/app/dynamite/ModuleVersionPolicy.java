package app.dynamite;

import android.content.Context;

/** Chooses which version of a module to load from the versions available. */
public interface ModuleVersionPolicy {
    ModuleSelection selectModule(Context context, String moduleName, ModuleVersions versions);
}
