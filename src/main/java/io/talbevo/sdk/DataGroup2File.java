/*
 * Decodes a fixed-width record of three text fields while the object is being built. The base
 * constructor hands parse a reader over the raw bytes. parse reads 8, 8 and 20 bytes in that
 * order, decodes each with UTF-8 and trims leading and trailing spaces, then stores the three
 * values together in data and closes the reader.
 */
package io.talbevo.sdk;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Data group 2: holds the expiry date, the issue date and the place of issue.
 */
public final class DataGroup2File extends DataGroupFile {
    public static final Charset charset = StandardCharsets.UTF_8;
    /**
     * Assigned by parse while the base constructor is still running; since this field has no
     * initializer, that value is kept when the subclass constructor resumes.
     */
    public Dg2Data data;

    public DataGroup2File(byte[] bytes) throws IOException {
        super(bytes, charset);
    }

    public static final class Dg2Data {
        public final String expiryDate;
        public final String issueDate;
        public final String placeOfIssue;

        public Dg2Data(String expiryDate, String issueDate, String placeOfIssue) {
            this.expiryDate = expiryDate;
            this.issueDate = issueDate;
            this.placeOfIssue = placeOfIssue;
        }

        @Override
        public final String toString() {
            // Produces text such as Data{expiryDate='A', issueDate='B', placeOfIssue='C'}, and a
            // null field appears as the text null.
            StringBuilder sb = new StringBuilder("Data{expiryDate='");
            sb.append(expiryDate);
            sb.append("', issueDate='");
            sb.append(issueDate);
            sb.append("', placeOfIssue='");
            return sb.append(placeOfIssue).append("'}").toString();
        }
    }

    @Override
    public void parse(@NonNull DataGroupReader reader) throws IOException {
        try {
            String expiryDate = readString(reader, 8).trim();
            String issueDate = readString(reader, 8).trim();
            String placeOfIssue = readString(reader, 20).trim();
            this.data = new Dg2Data(expiryDate, issueDate, placeOfIssue);
        } finally {
            // Runs even when a read throws, so the reader is closed on every path.
            reader.close();
        }
    }

    @NonNull
    @Override
    public final String toString() {
        return "DG2File{data=" + this.data + "}";
    }
}
