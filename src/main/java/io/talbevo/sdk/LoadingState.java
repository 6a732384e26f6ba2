/*
 * Three states of a load: in progress, finished, or failed.
 */
package io.talbevo.sdk;

public enum LoadingState {
    LOADING,
    DONE,
    ERROR
}
