/*
 * Wraps one GenericActivity in a final field so it can be passed as a single object.
 */
package com.solbenix.sibmobileapp.activities.genericServices;

public final class GenericActivityHolder {
    public final GenericActivity activity;

    public GenericActivityHolder(GenericActivity genericActivity) {
        this.activity = genericActivity;
    }
}
