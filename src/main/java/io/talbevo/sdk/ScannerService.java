/*
 * Suspending contract that sends a document's type, id, parameters and files and returns an
 * OcrOutput.
 */
package io.talbevo.sdk;

import java.util.List;
import java.util.Map;

public interface ScannerService {
    Object scanDocument(String type, String id, Map<String, String> params, List<MultipartFile> files, boolean flag, int count, kotlin.coroutines.Continuation<? super OcrOutput> continuation);
}
