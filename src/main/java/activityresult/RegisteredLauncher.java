/*
 * Launches a contract through a shared registry, identified only by its key. launch looks the key
 * up in the registry's map of request codes, adds the key to the registry's list of launched keys,
 * then hands the code, contract and input to the registry. unregister hands the key back to the
 * registry. A launcher can only launch while its key still has an entry in that map.
 */
package activityresult;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class RegisteredLauncher extends ActivityResultLauncher {
    // Selects the launcher variant; every variant behaves the same
    public final int classId;
    public final i registry;
    public final String key;
    public final e.b_2 contract;

    public RegisteredLauncher(i registry, String key, e.b_2 contract, int classId) {
        super();
        this.classId = classId;
        this.registry = registry;
        this.key = key;
        this.contract = contract;
    }

    @Override // activityresult.ActivityResultLauncher
    public e.b_2 getContract() {
        switch (this.classId) {
            case 0:
                return this.contract;
            default:
                return this.contract;
        }
    }

    @Override // activityresult.ActivityResultLauncher
    public void launch(Object input) {
        switch (this.classId) {
            case 0:
                {
                    // A missing entry, whether never registered or since removed, ends the launch
                    // with IllegalStateException before any registry state changes.
                    LinkedHashMap keyToRequestCode = this.registry.b;
                    Object requestCodeValue = keyToRequestCode.get(this.key);
                    if (requestCodeValue == null) {
                        throw new IllegalStateException(
                                "Attempting to launch an unregistered ActivityResultLauncher with contract "
                                        + this.contract + " and input " + input
                                        + ". You must ensure the ActivityResultLauncher is registered before calling launch().");
                    }
                    int requestCode = ((Number) requestCodeValue).intValue();
                    ArrayList launchedKeys = this.registry.d_3;
                    // The key is recorded before the registry call, so it is already present while
                    // that call runs; each launch adds one entry, so launching twice adds the key
                    // twice.
                    launchedKeys.add(this.key);
                    try {
                        this.registry.b(requestCode, this.contract, input);
                        return;
                    } catch (Exception exception) {
                        // On failure only one occurrence of the key is removed, undoing this
                        // launch's own add, and the same exception is rethrown.
                        launchedKeys.remove(this.key);
                        throw exception;
                    }
                }
            // This branch matches case 0 line for line; a change to one branch needs the same
            // change here.
            default:
                {
                    LinkedHashMap keyToRequestCode = this.registry.b;
                    Object requestCodeValue = keyToRequestCode.get(this.key);
                    if (requestCodeValue == null) {
                        throw new IllegalStateException(
                                "Attempting to launch an unregistered ActivityResultLauncher with contract "
                                        + this.contract + " and input " + input
                                        + ". You must ensure the ActivityResultLauncher is registered before calling launch().");
                    }
                    int requestCode = ((Number) requestCodeValue).intValue();
                    ArrayList launchedKeys = this.registry.d_3;
                    launchedKeys.add(this.key);
                    try {
                        this.registry.b(requestCode, this.contract, input);
                        return;
                    } catch (Exception exception) {
                        launchedKeys.remove(this.key);
                        throw exception;
                    }
                }
        }
    }

    /**
     * Only the key reaches the registry; the contract and classId play no part in unregistering.
     */
    public void unregister() {
        this.registry.f(this.key);
    }
}
