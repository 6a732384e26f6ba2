/*
 * Declares one processing step that takes a token, eight data-group files and a continuation, and
 * returns an untyped result.
 */
package io.talbevo.sdk;

public interface Processor {
   Object process(String token, DataGroupFile dataGroup1, DataGroupFile dataGroup2, DataGroupFile dataGroup3, DataGroupFile dataGroup4, DataGroupFile dataGroup5, DataGroupFile dataGroup6, DataGroupFile dataGroup7, DataGroupFile dataGroup8, NfcPostDataContinuation2 continuation);
}
