package io.talbevo.sdk;

import android.graphics.ImageFormat;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.util.Arrays;

import androidx.camera.core.ImageProxy;

/**
 * Extracts the JPEG data of a captured image.
 */
public final class JpegExtractor {

    /**
     * Copies the JPEG data out of the image frame, trimmed to the start-of-image (FFD8)
     * and end-of-image (FFD9) markers where they can be found.
     *
     * @param imageProxy the input image frame in JPEG format
     * @return the JPEG bytes of the frame
     */
    public static byte[] extractJpeg(@NonNull ImageProxy imageProxy) {
        // Only JPEG frames are accepted. Any other format throws with the actual format code.
        if (imageProxy.getFormat() != ImageFormat.JPEG) {
            throw new IllegalArgumentException("Incorrect image format of the input image proxy: "
                    + imageProxy.getFormat());
        }

        // The whole first-plane buffer is copied from position 0, because rewind undoes any
        // earlier reads.
        ByteBuffer buffer = imageProxy.getPlanes()[0].getBuffer();
        int capacity = buffer.capacity();
        byte[] bytes = new byte[capacity];
        buffer.rewind();
        buffer.get(bytes);

        int startIndex = 0;

        // Walk the marker segments: a stream that reaches start-of-scan (FFDA) starts at 0,
        // otherwise search for the start marker (FFD8)
        int offset = 2;
        while (true) {
            // Reaching start-of-scan leaves startIndex at 0. Landing on a non-marker byte switches
            // to a plain search for FFD8 from index 2.
            if (offset + 4 <= capacity && bytes[offset] == (byte) 0xFF) {
                if (bytes[offset + 1] != (byte) 0xDA) {
                    int segmentLength = ((bytes[offset + 2] & 0xFF) << 8) | (bytes[offset + 3] & 0xFF);
                    offset += 2 + segmentLength;
                    continue;
                }
            } else {
                for (int i = 2; i + 2 <= capacity; i++) {
                    if (bytes[i] == (byte) 0xFF && bytes[i + 1] == (byte) 0xD8) {
                        startIndex = i;
                        break;
                    }
                }
            }
            break;
        }

        // Trimmed to the buffer's limit, so bytes between limit and capacity are dropped.
        byte[] jpegArr = Arrays.copyOfRange(bytes, startIndex, buffer.limit());

        int endIndex = -1;

        // Walk the marker segments up to start-of-scan (FFDA), then search for the end marker (FFD9)
        offset = 2;
        // Same segment walk on the trimmed copy. It stops at start-of-scan or at the first
        // non-marker byte.
        while (offset + 4 <= jpegArr.length && jpegArr[offset] == (byte) 0xFF) {
            int segmentLength = ((jpegArr[offset + 2] & 0xFF) << 8) | (jpegArr[offset + 3] & 0xFF);
            if (jpegArr[offset + 1] == (byte) 0xDA) {
                for (int i = offset + 2; i + 2 <= jpegArr.length; i++) {
                    if (jpegArr[i] == (byte) 0xFF && jpegArr[i + 1] == (byte) 0xD9) {
                        // endIndex points just past FFD9, so the marker stays in the result.
                        endIndex = i + 2;
                        break;
                    }
                }
                break;
            }
            offset += 2 + segmentLength;
        }

        // With no end marker found, everything from startIndex to the limit is returned.
        return Arrays.copyOfRange(jpegArr, 0, endIndex != -1 ? endIndex : jpegArr.length);
    }
}
