/*
 * Callback that takes a field name, its value and an error message.
 */
package io.talbevo.sdk;

public interface FieldResultCallback {
    void onResult(String field, String value, String errorMessage);
}
