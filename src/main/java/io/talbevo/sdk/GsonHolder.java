/*
 * Shares one default-configured Gson instance, built when the class is loaded, among all callers.
 */
package io.talbevo.sdk;

import com.google.gson.Gson;

public final class GsonHolder {

    public static final Gson gson = new Gson();
}
