/*
 * Declares one callback that receives an access key, eight ChipFile arguments and a continuation,
 * and returns an Object.
 */
package io.talbevo.sdk;

public interface ChipReadCallback {

    Object read(String accessKey, ChipFile dataGroup1File, ChipFile dataGroup2File, ChipFile dataGroup7File, ChipFile dataGroup11File, ChipFile dataGroup12File, ChipFile dataGroup13File, ChipFile card_access_file, ChipFile chipAuthDataFile, PostDataContinuation7 continuation);
}
