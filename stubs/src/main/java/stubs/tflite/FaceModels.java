// Stand-in for what the face check's TFLite models compute (the models are encoded and not here): each kind of
// stand-in model (StandInModel) measures the face crop it gets and fills outputs of its model's shapes. The face
// detector PE_FD is the scanner's face-grid kind (ScanModels); these are the other two.
//   face-quality  eight scores, one per image quality (clear, blurred, noise, blurred+noise, hazed, ...): blurred when
//                 the sharpest steps are small against the contrast, noisy when the median Laplacian is high, hazed
//                 when the contrast is low; the padding around the crop is left out
//   face-parts    the grid cells holding the mouth and the eyes, each with objectness, offsets in the cell, size and
//                 five class scores (mouth, right eye open, left eye open, right eye closed, left eye closed): the parts
//                 are the regions inside the face (the largest skin-coloured region, Pixels.skin) that are not skin,
//                 the eyes in its upper half (the person's right eye on the image's left), the mouth in its lower part;
//                 an eye region much wider than high is a closed eye
package stubs.tflite;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class FaceModels {
    /** The gray (114, 114, 114) the face check pads the quality model's input with. */
    private static final float PADDING = 114f / 255f;

    private FaceModels() {
    }

    static boolean handles(String kind) {
        return kind.equals("face-quality") || kind.equals("face-parts");
    }

    static float[][] compute(StandInModel model, String kind, float[][] in) {
        int[] shape = model.inputShape(0);
        int height = shape[1];
        int width = shape[2];
        int channels = shape.length > 3 ? shape[3] : 1;
        if (kind.equals("face-quality")) {
            return new float[][]{quality(in[0], width, height, channels, model.outputShape(0)[1])};
        }
        return new float[][]{parts(in[0], width, height, channels, model.outputShape(0))};
    }

    private static float[] quality(float[] image, int width, int height, int channels, int classes) {
        float[] gray = Pixels.gray(image, width, height, channels);
        // The crop without its padding: the rows and columns at the edges that are all padding are left out.
        int top = 0, bottom = height - 1, left = 0, right = width - 1;
        while (top < bottom && isPadding(image, width, channels, top, top, left, right)) top++;
        while (bottom > top && isPadding(image, width, channels, bottom, bottom, left, right)) bottom--;
        while (left < right && isPadding(image, width, channels, top, bottom, left, left)) left++;
        while (right > left && isPadding(image, width, channels, top, bottom, right, right)) right--;
        int w = right - left + 1;
        int h = bottom - top + 1;
        float[] values = new float[w * h];
        float[] steps = new float[(w - 1) * (h - 1)];
        float[] laplacians = new float[Math.max(1, (w - 2) * (h - 2))];
        int n = 0;
        int m = 0;
        for (int y = top; y <= bottom; y++) {
            for (int x = left; x <= right; x++) {
                int i = y * width + x;
                values[(y - top) * w + (x - left)] = gray[i];
                if (x < right && y < bottom) {
                    steps[n++] = Math.max(Math.abs(gray[i + 1] - gray[i]), Math.abs(gray[i + width] - gray[i]));
                }
                if (x > left && x < right && y > top && y < bottom) {
                    laplacians[m++] = Math.abs(4 * gray[i] - gray[i - 1] - gray[i + 1] - gray[i - width] - gray[i + width]);
                }
            }
        }
        float contrast = percentile(values, 0.99f) - percentile(values, 0.01f);
        float sharpness = percentile(steps, 0.995f);
        float noise = 1.4826f * percentile(Arrays.copyOf(laplacians, Math.max(1, m)), 0.5f);
        boolean blurred = contrast > 0f && sharpness < 0.2f * contrast;
        boolean noisy = noise > 0.03f;
        boolean hazed = contrast < 0.25f;
        int index = (blurred ? 1 : 0) + (noisy ? 2 : 0) + (hazed ? 4 : 0);
        float[] scores = new float[classes];
        Arrays.fill(scores, 0.1f / (classes - 1));
        scores[index] = 0.9f;
        return scores;
    }

    private static boolean isPadding(float[] image, int width, int channels, int y0, int y1, int x0, int x1) {
        for (int y = y0; y <= y1; y++) {
            for (int x = x0; x <= x1; x++) {
                for (int c = 0; c < Math.min(channels, 3); c++) {
                    if (Math.abs(image[(y * width + x) * channels + c] - PADDING) > 1f / 255f) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    private static float percentile(float[] values, float fraction) {
        float[] sorted = values.clone();
        Arrays.sort(sorted);
        return sorted[Math.min(sorted.length - 1, (int) (fraction * sorted.length))];
    }

    private static float[] parts(float[] image, int width, int height, int channels, int[] outputShape) {
        int rows = outputShape[1];
        int cols = outputShape[2];
        int cell = outputShape[3];
        float[] grid = new float[rows * cols * cell];
        boolean[] skin = Pixels.skin(image, width, height, channels);
        boolean[] face = Pixels.fillHoles(Pixels.largestRegion(skin, width, height), width, height);
        int faceTop = height, faceBottom = -1;
        for (int i = 0; i < face.length; i++) {
            if (face[i]) {
                faceTop = Math.min(faceTop, i / width);
                faceBottom = Math.max(faceBottom, i / width);
            }
        }
        if (faceBottom < 0) {
            return grid;
        }
        boolean[] inside = new boolean[face.length];
        for (int i = 0; i < face.length; i++) {
            inside[i] = face[i] && !skin[i];
        }
        float faceHeight = faceBottom - faceTop + 1;
        List<int[]> eyes = new ArrayList<>();
        int[] mouth = null;
        for (int[] region : regions(inside, width, height, (int) (0.001f * width * height))) {
            float centerY = (region[1] + region[3]) / 2f;
            if (centerY < faceTop + 0.55f * faceHeight) {
                eyes.add(region);
            } else if (centerY > faceTop + 0.6f * faceHeight && (mouth == null || region[4] > mouth[4])) {
                mouth = region;
            }
        }
        // The two largest regions of the upper half are the eyes, in image order: the person's right eye first.
        eyes.sort((a, b) -> b[4] - a[4]);
        if (eyes.size() > 2) {
            eyes = new ArrayList<>(eyes.subList(0, 2));
        }
        eyes.sort((a, b) -> a[0] - b[0]);
        if (mouth != null) {
            put(grid, rows, cols, cell, width, height, mouth, 0);
        }
        if (eyes.size() == 2) {
            put(grid, rows, cols, cell, width, height, eyes.get(0), isClosed(eyes.get(0)) ? 3 : 1);
            put(grid, rows, cols, cell, width, height, eyes.get(1), isClosed(eyes.get(1)) ? 4 : 2);
        } else if (eyes.size() == 1) {
            boolean onTheLeft = (eyes.get(0)[0] + eyes.get(0)[2]) / 2f < width / 2f;
            put(grid, rows, cols, cell, width, height, eyes.get(0), (isClosed(eyes.get(0)) ? 3 : 1) + (onTheLeft ? 0 : 1));
        }
        return grid;
    }

    private static boolean isClosed(int[] region) {
        return (region[3] - region[1] + 1) < 0.35f * (region[2] - region[0] + 1);
    }

    /** Writes one part into the cell that holds its centre: objectness, offsets in the cell, size, class scores. */
    private static void put(float[] grid, int rows, int cols, int cell, int width, int height, int[] region, int part) {
        float centerX = (region[0] + region[2] + 1) / 2f / width * cols;
        float centerY = (region[1] + region[3] + 1) / 2f / height * rows;
        int col = Math.min(cols - 1, (int) centerX);
        int row = Math.min(rows - 1, (int) centerY);
        int at = (row * cols + col) * cell;
        grid[at] = 0.9f;
        grid[at + 1] = centerX - col;
        grid[at + 2] = centerY - row;
        grid[at + 3] = (region[2] - region[0] + 1) / (float) width;
        grid[at + 4] = (region[3] - region[1] + 1) / (float) height;
        grid[at + 5 + part] = 1f;
    }

    /** The 4-connected regions of the mask of at least minArea pixels, each as {minX, minY, maxX, maxY, area}. */
    private static List<int[]> regions(boolean[] mask, int width, int height, int minArea) {
        List<int[]> regions = new ArrayList<>();
        boolean[] seen = new boolean[mask.length];
        ArrayDeque<Integer> queue = new ArrayDeque<>();
        for (int start = 0; start < mask.length; start++) {
            if (!mask[start] || seen[start]) {
                continue;
            }
            int[] region = {width, height, -1, -1, 0};
            seen[start] = true;
            queue.add(start);
            while (!queue.isEmpty()) {
                int p = queue.poll();
                int x = p % width;
                int y = p / width;
                region[0] = Math.min(region[0], x);
                region[1] = Math.min(region[1], y);
                region[2] = Math.max(region[2], x);
                region[3] = Math.max(region[3], y);
                region[4]++;
                int[] neighbours = {x > 0 ? p - 1 : -1, x < width - 1 ? p + 1 : -1, y > 0 ? p - width : -1, y < height - 1 ? p + width : -1};
                for (int q : neighbours) {
                    if (q >= 0 && mask[q] && !seen[q]) {
                        seen[q] = true;
                        queue.add(q);
                    }
                }
            }
            if (region[4] >= minArea) {
                regions.add(region);
            }
        }
        return regions;
    }
}
