// Stand-in for the SDK server's OCR of a scan: it reads a machine-readable zone printed in MrzFont from an image's
// pixels (the SDK uploads re-encoded crops of the frames, so no text the sample image carried survives). The MRZ is
// taken as the lowest two (TD3, TD2) or three (TD1) lines of print in the image's lower half; each line is cut into
// its 44, 36 or 30 characters at the pitch that fits best, and each character is the glyph whose dots match most.
package stubs.sdk;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

final class MrzOcr {
    private MrzOcr() {
    }

    /** The MRZ printed in the image (lines joined by newlines), or null when the bytes are no image or show none. */
    static String read(byte[] imageBytes) {
        BufferedImage image;
        try {
            image = ImageIO.read(new ByteArrayInputStream(imageBytes));
        } catch (IOException | RuntimeException e) {
            return null;
        }
        if (image == null) {
            return null;
        }
        int width = image.getWidth();
        int height = image.getHeight();
        float[] gray = new float[width * height];
        float min = 255;
        float max = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int rgb = image.getRGB(x, y);
                float value = (((rgb >> 16) & 255) + ((rgb >> 8) & 255) + (rgb & 255)) / 3f;
                gray[y * width + x] = value;
                if (y >= height / 2) {
                    min = Math.min(min, value);
                    max = Math.max(max, value);
                }
            }
        }
        float ink = (min + max) / 2;
        List<int[]> lines = lines(gray, width, height, ink);
        for (int[] layout : new int[][]{{2, 44}, {2, 36}, {3, 30}}) {
            if (lines.size() < layout[0]) {
                continue;
            }
            StringBuilder mrz = new StringBuilder();
            boolean fits = true;
            for (int[] line : lines.subList(lines.size() - layout[0], lines.size())) {
                String text = readLine(gray, width, line, ink, layout[1]);
                if (text == null) {
                    fits = false;
                    break;
                }
                mrz.append(mrz.length() == 0 ? "" : "\n").append(text);
            }
            if (fits) {
                return mrz.toString();
            }
        }
        return null;
    }

    /** The bands of rows in the lower half that hold print: {top, bottom, first inked column, last inked column}. */
    private static List<int[]> lines(float[] gray, int width, int height, float ink) {
        List<int[]> lines = new ArrayList<>();
        int top = -1;
        int first = width;
        int last = -1;
        for (int y = height / 2; y <= height; y++) {
            int count = 0;
            int rowFirst = width;
            int rowLast = -1;
            if (y < height) {
                for (int x = 0; x < width; x++) {
                    if (gray[y * width + x] < ink) {
                        count++;
                        rowFirst = Math.min(rowFirst, x);
                        rowLast = x;
                    }
                }
            }
            if (count >= Math.max(3, width / 100)) {
                if (top < 0) {
                    top = y;
                }
                first = Math.min(first, rowFirst);
                last = Math.max(last, rowLast);
            } else if (top >= 0) {
                if (y - top >= 7) {
                    lines.add(new int[]{top, y - 1, first, last});
                    trimEdges(lines.get(lines.size() - 1), gray, width, height, ink);
                }
                top = -1;
                first = width;
                last = -1;
            }
        }
        return lines;
    }

    /** Leaves out of a band's extent the columns inked above and below it too (the edges of a crop, not print). */
    private static void trimEdges(int[] line, float[] gray, int width, int height, float ink) {
        int above = Math.max(0, line[0] - 3);
        int below = Math.min(height - 1, line[1] + 3);
        while (line[2] < line[3] && gray[above * width + line[2]] < ink && gray[below * width + line[2]] < ink) {
            line[2]++;
        }
        while (line[3] > line[2] && gray[above * width + line[3]] < ink && gray[below * width + line[3]] < ink) {
            line[3]--;
        }
        while (line[2] < line[3] && columnEmpty(gray, width, line, line[2], ink)) {
            line[2]++;
        }
        while (line[3] > line[2] && columnEmpty(gray, width, line, line[3], ink)) {
            line[3]--;
        }
    }

    private static boolean columnEmpty(float[] gray, int width, int[] line, int x, float ink) {
        for (int y = line[0]; y <= line[1]; y++) {
            if (gray[y * width + x] < ink) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reads one band as a line of the given number of characters: the start and pitch are searched around the
     * band's extent for the reading whose dots match the glyphs best; null when even the best matches poorly.
     */
    private static String readLine(float[] gray, int width, int[] line, float ink, int characters) {
        double dotHeight = (line[1] - line[0] + 1) / (double) MrzFont.ROWS;
        double pitchGuess = (line[3] - line[2] + 1 + dotHeight) / characters;
        if (Math.abs(pitchGuess / dotHeight - MrzFont.PITCH) > 1.0) {
            return null;
        }
        String best = null;
        int bestScore = -1;
        for (int step = -6; step <= 6; step++) {
            double pitch = pitchGuess * (1 + step * 0.004);
            double dot = pitch / MrzFont.PITCH;
            for (double start = line[2] - 2 * dot; start <= line[2] + 0.5; start += Math.max(1, dot / 4)) {
                StringBuilder text = new StringBuilder();
                int score = 0;
                for (int i = 0; i < characters; i++) {
                    char bestCharacter = '<';
                    int bestMatch = -1;
                    for (char candidate : MrzFont.CHARACTERS.toCharArray()) {
                        int match = 0;
                        for (int row = 0; row < MrzFont.ROWS; row++) {
                            for (int column = 0; column < MrzFont.COLUMNS; column++) {
                                int x = (int) (start + i * pitch + (column + 0.5) * dot);
                                int y = (int) (line[0] + (row + 0.5) * dotHeight);
                                boolean inked = x >= 0 && x < width && gray[y * width + x] < ink;
                                if (inked == MrzFont.dot(candidate, row, column)) {
                                    match++;
                                }
                            }
                        }
                        if (match > bestMatch) {
                            bestMatch = match;
                            bestCharacter = candidate;
                        }
                    }
                    text.append(bestCharacter);
                    score += bestMatch;
                }
                if (score > bestScore) {
                    bestScore = score;
                    best = text.toString();
                }
            }
        }
        int dots = characters * MrzFont.ROWS * MrzFont.COLUMNS;
        return bestScore >= dots * 0.9 ? best : null;
    }
}
