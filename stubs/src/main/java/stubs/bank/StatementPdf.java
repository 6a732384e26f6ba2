/*
 * Stand-in for the bank's server: the statement PDF of /getstatement/pdf, written by hand as a
 * minimal valid PDF 1.4 (catalog, pages, Courier font, one text stream per A4 page, cross-reference
 * table with byte offsets). Text outside printable ASCII is written as '?'.
 */
package stubs.bank;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class StatementPdf {

    private static final int LINES_PER_PAGE = 60;
    private static final String ROW = "%-19s %-12s %-24s %12s %12s %14s";

    private StatementPdf() {
    }

    /** Header lines, then a table (column titles and rows of six cells), paginated. */
    static byte[] render(List<String> header, String[] columns, List<String[]> rows) {
        List<String> lines = new ArrayList<>(header);
        lines.add("");
        lines.add(String.format(ROW, (Object[]) columns));
        lines.add("-".repeat(98));
        for (String[] row : rows) {
            lines.add(String.format(ROW, row[0], row[1], clip(row[2], 24), row[3], row[4], row[5]));
        }
        if (rows.isEmpty()) {
            lines.add("No transactions in this period.");
        }
        List<List<String>> pages = new ArrayList<>();
        for (int i = 0; i < lines.size(); i += LINES_PER_PAGE) {
            pages.add(lines.subList(i, Math.min(lines.size(), i + LINES_PER_PAGE)));
        }

        // Objects: 1 catalog, 2 pages, 3 font, then per page a page object and its content stream.
        List<String> objects = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        for (int p = 0; p < pages.size(); p++) {
            kids.append(4 + 2 * p).append(" 0 R ");
        }
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [" + kids.toString().trim() + "] /Count " + pages.size() + " >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Courier /Encoding /WinAnsiEncoding >>");
        for (int p = 0; p < pages.size(); p++) {
            StringBuilder text = new StringBuilder("BT /F1 8 Tf 11 TL 36 806 Td\n");
            for (String line : pages.get(p)) {
                text.append('(').append(escape(line)).append(") Tj T*\n");
            }
            text.append("(Page ").append(p + 1).append(" of ").append(pages.size()).append(") Tj\nET\n");
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> /Contents "
                    + (5 + 2 * p) + " 0 R >>");
            objects.add("<< /Length " + text.length() + " >>\nstream\n" + text + "endstream");
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write(out, "%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(out.size());
            write(out, (i + 1) + " 0 obj\n" + objects.get(i) + "\nendobj\n");
        }
        int xref = out.size();
        StringBuilder table = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) {
            table.append(String.format("%010d 00000 n \n", offset));
        }
        table.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        write(out, table.toString());
        return out.toByteArray();
    }

    private static String clip(String s, int width) {
        return s.length() <= width ? s : s.substring(0, width - 1) + "~";
    }

    /** Printable ASCII only, with the PDF string delimiters escaped. */
    private static String escape(String s) {
        StringBuilder sb = new StringBuilder();
        for (char ch : s.toCharArray()) {
            char c = ch >= 32 && ch < 127 ? ch : '?';
            if (c == '(' || c == ')' || c == '\\') {
                sb.append('\\');
            }
            sb.append(c);
        }
        return sb.toString();
    }

    private static void write(ByteArrayOutputStream out, String s) {
        out.writeBytes(s.getBytes(StandardCharsets.US_ASCII));
    }
}
