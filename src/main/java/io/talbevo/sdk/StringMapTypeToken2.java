package io.talbevo.sdk;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Subclassing keeps the generic map type available to Gson despite erasure.
 */
public final class StringMapTypeToken2 extends TypeToken<Map<String, ? extends String>> {
}
