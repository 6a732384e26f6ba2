// Stand-in for the identity SDK's server: reads the multipart/form-data bodies the SDK's MultipartUploader writes
// (form fields first, then file parts named by their field, e.g. dg1, sod, frontImage).
package stubs.sdk;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Multipart {
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?", Pattern.CASE_INSENSITIVE);
    private static final Pattern NAME = Pattern.compile("(?<![A-Za-z])name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");
    private static final Pattern CONTENT_TYPE = Pattern.compile("(?im)^Content-Type:\\s*(.+)$");

    /** One part; fileName is null for a plain form field. */
    static final class Part {
        final String name;
        final String fileName;
        final String contentType;
        final byte[] data;

        Part(String name, String fileName, String contentType, byte[] data) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
        }

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    private Multipart() {
    }

    static List<Part> parse(String contentType, byte[] body) throws SdkServer.ApiError {
        Matcher boundaryMatch = BOUNDARY.matcher(contentType);
        if (!boundaryMatch.find()) {
            throw new SdkServer.ApiError(400, "INVALID_INPUT", "The multipart body has no boundary");
        }
        byte[] delimiter = ("--" + boundaryMatch.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] partEnd = ("\r\n--" + boundaryMatch.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        List<Part> parts = new ArrayList<>();
        int position = indexOf(body, delimiter, 0);
        if (position < 0) {
            throw new SdkServer.ApiError(400, "INVALID_INPUT", "The multipart body has no parts");
        }
        while (true) {
            int start = position + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                return parts;
            }
            if (start + 1 < body.length && body[start] == '\r' && body[start + 1] == '\n') {
                start += 2;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = headerEnd < 0 ? -1 : indexOf(body, partEnd, headerEnd + 4);
            if (next < 0) {
                throw new SdkServer.ApiError(400, "INVALID_INPUT", "The multipart body is cut short");
            }
            String partHeaders = new String(body, start, headerEnd - start, StandardCharsets.ISO_8859_1);
            Matcher name = NAME.matcher(partHeaders);
            Matcher fileName = FILE_NAME.matcher(partHeaders);
            Matcher type = CONTENT_TYPE.matcher(partHeaders);
            parts.add(new Part(name.find() ? name.group(1) : "",
                    fileName.find() ? fileName.group(1) : null,
                    type.find() ? type.group(1).trim() : "text/plain",
                    Arrays.copyOfRange(body, headerEnd + 4, next)));
            position = next + 2;
        }
    }

    /** The first part with this name, or null. */
    static Part find(List<Part> parts, String name) {
        for (Part part : parts) {
            if (part.name.equals(name)) {
                return part;
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
