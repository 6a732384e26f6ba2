/*
 * Reports a module's local and remote version numbers; the remote lookup also takes an enforce
 * flag.
 */
package app.ipc;

import android.content.Context;

public interface ModuleVersionSource {
    public abstract int getLocalVersion(Context context, String moduleId);

    public abstract int getRemoteVersion(Context context, String moduleId, boolean enforce);
}
