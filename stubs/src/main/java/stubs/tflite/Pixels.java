// Stand-in support for the TFLite stand-in models and the sp bridge stand-in: plain image measures on float images
// (rows of pixels, channels interleaved, values 0..1) that the stand-ins compute their outputs from.
package stubs.tflite;

import java.util.ArrayDeque;

public final class Pixels {
    private Pixels() {
    }

    /** The mean of the first three channels (or the only one) of each pixel. */
    public static float[] gray(float[] image, int width, int height, int channels) {
        float[] gray = new float[width * height];
        int used = Math.min(channels, 3);
        for (int i = 0; i < gray.length; i++) {
            float sum = 0;
            for (int c = 0; c < used; c++) {
                sum += image[i * channels + c];
            }
            gray[i] = sum / used;
        }
        return gray;
    }

    /** Otsu's threshold of values in 0..1, and how far apart the two classes' means lie (0 for a flat image). */
    public static float[] otsu(float[] values) {
        int[] histogram = new int[256];
        for (float value : values) {
            histogram[Math.max(0, Math.min(255, (int) (value * 255f)))]++;
        }
        long total = values.length;
        double sumAll = 0;
        for (int i = 0; i < 256; i++) {
            sumAll += (double) i * histogram[i];
        }
        double sumBelow = 0;
        long below = 0;
        double best = -1;
        int threshold = 0;
        double separation = 0;
        for (int i = 0; i < 256; i++) {
            below += histogram[i];
            if (below == 0) {
                continue;
            }
            long above = total - below;
            if (above == 0) {
                break;
            }
            sumBelow += (double) i * histogram[i];
            double meanBelow = sumBelow / below;
            double meanAbove = (sumAll - sumBelow) / above;
            double between = (double) below * above * (meanBelow - meanAbove) * (meanBelow - meanAbove);
            if (between > best) {
                best = between;
                threshold = i;
                separation = (meanAbove - meanBelow) / 255.0;
            }
        }
        return new float[]{(threshold + 0.5f) / 255f, (float) separation};
    }

    /** The largest 4-connected region of the mask (false everywhere when the mask is empty). */
    public static boolean[] largestRegion(boolean[] mask, int width, int height) {
        int[] label = new int[mask.length];
        int bestLabel = 0;
        int bestSize = 0;
        int next = 0;
        ArrayDeque<Integer> queue = new ArrayDeque<>();
        for (int start = 0; start < mask.length; start++) {
            if (!mask[start] || label[start] != 0) {
                continue;
            }
            int current = ++next;
            int size = 0;
            label[start] = current;
            queue.add(start);
            while (!queue.isEmpty()) {
                int p = queue.poll();
                size++;
                int x = p % width;
                int y = p / width;
                if (x > 0 && mask[p - 1] && label[p - 1] == 0) { label[p - 1] = current; queue.add(p - 1); }
                if (x < width - 1 && mask[p + 1] && label[p + 1] == 0) { label[p + 1] = current; queue.add(p + 1); }
                if (y > 0 && mask[p - width] && label[p - width] == 0) { label[p - width] = current; queue.add(p - width); }
                if (y < height - 1 && mask[p + width] && label[p + width] == 0) { label[p + width] = current; queue.add(p + width); }
            }
            if (size > bestSize) {
                bestSize = size;
                bestLabel = current;
            }
        }
        boolean[] region = new boolean[mask.length];
        for (int i = 0; i < mask.length; i++) {
            region[i] = bestLabel != 0 && label[i] == bestLabel;
        }
        return region;
    }

    /** The region with the holes inside it filled: every pixel not reachable from the border outside the region. */
    public static boolean[] fillHoles(boolean[] region, int width, int height) {
        boolean[] outside = new boolean[region.length];
        ArrayDeque<Integer> queue = new ArrayDeque<>();
        for (int i = 0; i < region.length; i++) {
            int x = i % width;
            int y = i / width;
            if ((x == 0 || y == 0 || x == width - 1 || y == height - 1) && !region[i]) {
                outside[i] = true;
                queue.add(i);
            }
        }
        while (!queue.isEmpty()) {
            int p = queue.poll();
            int x = p % width;
            int y = p / width;
            int[] neighbours = {x > 0 ? p - 1 : -1, x < width - 1 ? p + 1 : -1, y > 0 ? p - width : -1, y < height - 1 ? p + width : -1};
            for (int n : neighbours) {
                if (n >= 0 && !region[n] && !outside[n]) {
                    outside[n] = true;
                    queue.add(n);
                }
            }
        }
        boolean[] filled = new boolean[region.length];
        for (int i = 0; i < region.length; i++) {
            filled[i] = !outside[i];
        }
        return filled;
    }

    /** The largest (or smallest) value in the (2r+1) x (2r+1) window around each pixel. */
    public static float[] windowExtreme(float[] values, int width, int height, int r, boolean max) {
        float[] rows = new float[values.length];
        float[] result = new float[values.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                float best = values[y * width + x];
                for (int dx = Math.max(0, x - r); dx <= Math.min(width - 1, x + r); dx++) {
                    float v = values[y * width + dx];
                    best = max ? Math.max(best, v) : Math.min(best, v);
                }
                rows[y * width + x] = best;
            }
        }
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                float best = rows[y * width + x];
                for (int dy = Math.max(0, y - r); dy <= Math.min(height - 1, y + r); dy++) {
                    float v = rows[dy * width + x];
                    best = max ? Math.max(best, v) : Math.min(best, v);
                }
                result[y * width + x] = best;
            }
        }
        return result;
    }

    /**
     * How strongly the fine detail repeats at a pitch of 2 to 4 pixels, as a screen's pixel grid, a moire or a printed
     * halftone does: the largest normalised autocorrelation of the Laplacian at those lags, across and down (0..1).
     */
    public static float periodicity(float[] gray, int width, int height) {
        float[] laplacian = new float[gray.length];
        double energy = 0;
        for (int y = 1; y < height - 1; y++) {
            for (int x = 1; x < width - 1; x++) {
                int i = y * width + x;
                laplacian[i] = 4 * gray[i] - gray[i - 1] - gray[i + 1] - gray[i - width] - gray[i + width];
                energy += laplacian[i] * laplacian[i];
            }
        }
        if (energy < 1e-6) {
            return 0f;
        }
        double best = 0;
        for (int lag = 2; lag <= 4; lag++) {
            double across = 0;
            double down = 0;
            for (int y = 1; y < height - 1 - lag; y++) {
                for (int x = 1; x < width - 1 - lag; x++) {
                    int i = y * width + x;
                    across += laplacian[i] * laplacian[i + lag];
                    down += laplacian[i] * laplacian[i + lag * width];
                }
            }
            best = Math.max(best, Math.max(across, down) / energy);
        }
        return (float) Math.max(0, Math.min(1, best));
    }

    /** Skin-coloured pixels (a common RGB rule for skin under daylight), for channels in R, G, B order. */
    public static boolean[] skin(float[] image, int width, int height, int channels) {
        boolean[] skin = new boolean[width * height];
        for (int i = 0; i < skin.length; i++) {
            float r = image[i * channels];
            float g = image[i * channels + 1];
            float b = image[i * channels + 2];
            float max = Math.max(r, Math.max(g, b));
            float min = Math.min(r, Math.min(g, b));
            skin[i] = r > 0.37f && g > 0.16f && b > 0.08f && max - min > 0.06f && Math.abs(r - g) > 0.06f && r > g && r > b;
        }
        return skin;
    }

    /**
     * The face the stand-ins see in an RGB image: the largest skin-coloured region, as {x, y, width, height, score}
     * in pixels, or null. The score grows with how much of its box the region fills (an upright ellipse fills about
     * pi/4) and whether its upper half holds darker spots (eyes).
     */
    public static float[] face(float[] image, int width, int height, int channels) {
        boolean[] region = largestRegion(skin(image, width, height, channels), width, height);
        int minX = width, minY = height, maxX = -1, maxY = -1, area = 0;
        for (int i = 0; i < region.length; i++) {
            if (region[i]) {
                int x = i % width;
                int y = i / width;
                minX = Math.min(minX, x);
                maxX = Math.max(maxX, x);
                minY = Math.min(minY, y);
                maxY = Math.max(maxY, y);
                area++;
            }
        }
        if (area < 0.01 * width * height) {
            return null;
        }
        int boxWidth = maxX - minX + 1;
        int boxHeight = maxY - minY + 1;
        float aspect = boxHeight / (float) boxWidth;
        if (aspect < 0.8f || aspect > 2.2f) {
            return null;
        }
        float[] gray = gray(image, width, height, channels);
        boolean[] filled = fillHoles(region, width, height);
        int dark = 0;
        int filledArea = 0;
        for (int y = minY; y <= maxY; y++) {
            for (int x = minX; x <= maxX; x++) {
                int i = y * width + x;
                if (filled[i]) {
                    filledArea++;
                    if (y < minY + boxHeight / 2 && gray[i] < 0.3f) {
                        dark++;
                    }
                }
            }
        }
        float fill = filledArea / (float) (boxWidth * boxHeight);
        float shape = Math.max(0f, 1f - Math.abs(fill - (float) (Math.PI / 4)) * 2.5f);
        float eyes = dark >= 0.005f * filledArea ? 1f : 0.5f;
        return new float[]{minX, minY, boxWidth, boxHeight, shape * eyes};
    }

    /** The strongest row of fine horizontal detail (text) between rows y0 and y1: the mean absolute step along the row. */
    public static float textActivity(float[] gray, int width, int height, int y0, int y1) {
        float best = 0;
        for (int y = Math.max(0, y0); y < Math.min(height, y1); y++) {
            float sum = 0;
            for (int x = 0; x < width - 1; x++) {
                sum += Math.abs(gray[y * width + x + 1] - gray[y * width + x]);
            }
            best = Math.max(best, sum / (width - 1));
        }
        return best;
    }
}
