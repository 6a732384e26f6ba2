/*
 * Subclasses Gson's TypeToken so Map<String, ? extends String> survives erasure at run time.
 */
package io.talbevo.sdk;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class StringMapTypeToken extends TypeToken<Map<String, ? extends String>> {
}
