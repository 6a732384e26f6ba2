/*
 * Builds a ModuleLoader for one module id, given a context and a version source.
 */
package app.ipc;

import android.content.Context;

import app.loader.ModuleLoader;

public interface ModuleLoaderFactory {
    public abstract ModuleLoader createLoader(Context context, String moduleId, ModuleVersionSource versionSource);
}
