// Stand-in for what the document scanner's TFLite models compute (the models are encoded and not here): each kind of
// stand-in model (StandInModel) measures its input image and fills outputs of its model's shapes from what it sees.
//   document-mask   1 where the document lies: the largest region brighter than its background (Otsu), holes filled
//   blur-mask       per pixel, how blurred the edges around it are: 1 - 2 x (sharpest step / contrast) in a window
//   glare-mask      1 where the pixel is near white in every channel (a specular reflection)
//   face-grid       the grid cell holding the face (Pixels.face): objectness, offsets in the cell, size, score
//   id-class        the class of a passport data page (a face on the left half, text along the bottom), an ID
//                   card's front (a face on the left half, no text along the bottom) or its back (text along the
//                   bottom, no face), whichever shows most; the classifiers' confidence saturates on the weaker of
//                   their pieces of evidence
//   mrz-class       TD3 (with a face) or TD1 (without) for a page with text along the bottom
//   card-side       0 back (text, no face), 1 front (a face), 2 neither
//   photo-tampering how far the noise of the ID photo differs from the document's
//   screen          how strongly the fine detail repeats at a pixel-grid pitch (Pixels.periodicity)
//   print           [physical, printed], printed = the halftone-like repetition of the detail
package stubs.tflite;

import java.util.Arrays;

final class ScanModels {
    private ScanModels() {
    }

    static float[][] compute(StandInModel model, String kind, float[][] in) {
        int[] shape = model.inputShape(0);
        int height = shape[1];
        int width = shape[2];
        int channels = shape.length > 3 ? shape[3] : 1;
        float[] image = in[0];
        switch (kind) {
            case "document-mask":
                return new float[][]{documentMask(image, width, height, channels)};
            case "blur-mask":
                return new float[][]{blurMask(image, width, height, channels)};
            case "glare-mask":
                return new float[][]{glareMask(image, width, height, channels)};
            case "face-grid":
                return new float[][]{faceGrid(image, width, height, channels, model.outputShape(0))};
            case "id-class": {
                float[] scores = spread(model.outputShape(0)[1]);
                float[] face = Pixels.face(image, width, height, channels);
                float onLeft = face != null && face[0] + face[2] / 2 < width / 2f ? face[4] : 0f;
                float text = text(image, width, height, channels);
                float[] evidence = {Math.min(onLeft, text), Math.min(onLeft, 1f - text), Math.min(face == null ? 1f : 1f - face[4], text)};
                int best = evidence[0] >= evidence[1] && evidence[0] >= evidence[2] ? 0 : evidence[1] >= evidence[2] ? 1 : 2;
                String layout = new String[]{"passport", "card_front", "card_back"}[best];
                return new float[][]{classify(scores, model.classIndex(layout), confident(evidence[best]))};
            }
            case "mrz-class": {
                float[] face = Pixels.face(image, width, height, channels);
                float text = text(image, width, height, channels);
                return new float[][]{classify(spread(2), model.classIndex(face != null ? "td3" : "td1"), confident(text))};
            }
            case "card-side": {
                float[] face = Pixels.face(image, width, height, channels);
                float text = text(image, width, height, channels);
                float[] scores = spread(3);
                if (face != null) {
                    return new float[][]{classify(scores, 1, face[4])};
                }
                return new float[][]{classify(scores, text > 0.5f ? 0 : 2, text > 0.5f ? text : 1f - text)};
            }
            case "photo-tampering": {
                int[] photoShape = model.inputShape(1);
                float documentNoise = noise(image, width, height, channels);
                float photoNoise = noise(in[1], photoShape[2], photoShape[1], photoShape[3]);
                float ratio = (float) Math.abs(Math.log((photoNoise + 0.01) / (documentNoise + 0.01)));
                return new float[][]{{clamp((ratio - 0.5f) / 2f)}};
            }
            case "screen":
                return new float[][]{{Pixels.periodicity(Pixels.gray(image, width, height, channels), width, height)}};
            case "print": {
                float[] gray = new float[width * height];
                for (int i = 0; i < gray.length; i++) {
                    gray[i] = image[i * channels + channels - 1];
                }
                float printed = Pixels.periodicity(gray, width, height);
                return new float[][]{{1f - printed, printed}};
            }
            default:
                throw new IllegalArgumentException("Unknown stand-in model kind: " + kind);
        }
    }

    private static float clamp(float value) {
        return Math.max(0f, Math.min(1f, value));
    }

    /** A classifier's confidence from the evidence for its class (0..1), saturating as a softmax head does. */
    private static float confident(float evidence) {
        return (float) (1 / (1 + Math.exp(-12 * (evidence - 0.5))));
    }

    private static float[] spread(int classes) {
        float[] scores = new float[classes];
        Arrays.fill(scores, 1f / classes);
        return scores;
    }

    /** Puts the given score on one class and shares the rest evenly among the others. */
    private static float[] classify(float[] scores, int index, float score) {
        float rest = (1f - score) / (scores.length - 1);
        Arrays.fill(scores, rest);
        scores[index] = Math.max(score, rest);
        return scores;
    }

    /** How clearly text runs along the bottom quarter of the image (0..1). */
    private static float text(float[] image, int width, int height, int channels) {
        float[] gray = Pixels.gray(image, width, height, channels);
        return clamp(Pixels.textActivity(gray, width, height, height * 3 / 4, height) / 0.05f);
    }

    private static float[] documentMask(float[] image, int width, int height, int channels) {
        float[] gray = Pixels.gray(image, width, height, channels);
        float[] otsu = Pixels.otsu(gray);
        float[] mask = new float[gray.length];
        if (otsu[1] < 0.15f) {
            return mask;
        }
        boolean[] bright = new boolean[gray.length];
        for (int i = 0; i < gray.length; i++) {
            bright[i] = gray[i] > otsu[0];
        }
        boolean[] document = Pixels.fillHoles(Pixels.largestRegion(bright, width, height), width, height);
        int area = 0;
        for (boolean inside : document) {
            area += inside ? 1 : 0;
        }
        if (area < 0.05 * gray.length || area > 0.98 * gray.length) {
            return mask;
        }
        for (int i = 0; i < mask.length; i++) {
            mask[i] = document[i] ? 1f : 0f;
        }
        return mask;
    }

    private static float[] blurMask(float[] image, int width, int height, int channels) {
        float[] gray = Pixels.gray(image, width, height, channels);
        float[] step = new float[gray.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int i = y * width + x;
                float across = x < width - 1 ? Math.abs(gray[i + 1] - gray[i]) : 0f;
                float down = y < height - 1 ? Math.abs(gray[i + width] - gray[i]) : 0f;
                step[i] = Math.max(across, down);
            }
        }
        float[] high = Pixels.windowExtreme(gray, width, height, 5, true);
        float[] low = Pixels.windowExtreme(gray, width, height, 5, false);
        float[] sharpest = Pixels.windowExtreme(step, width, height, 5, true);
        float[] mask = new float[gray.length];
        for (int i = 0; i < mask.length; i++) {
            float contrast = high[i] - low[i];
            mask[i] = contrast < 0.1f ? 0f : clamp(1f - 2f * sharpest[i] / contrast);
        }
        return mask;
    }

    private static float[] glareMask(float[] image, int width, int height, int channels) {
        float[] mask = new float[width * height];
        for (int i = 0; i < mask.length; i++) {
            float min = 1f;
            for (int c = 0; c < Math.min(channels, 3); c++) {
                min = Math.min(min, image[i * channels + c]);
            }
            mask[i] = min > 0.96f ? 1f : 0f;
        }
        return mask;
    }

    private static float[] faceGrid(float[] image, int width, int height, int channels, int[] outputShape) {
        int rows = outputShape[1];
        int cols = outputShape[2];
        int cell = outputShape[3];
        float[] grid = new float[rows * cols * cell];
        float[] face = Pixels.face(image, width, height, channels);
        if (face == null) {
            return grid;
        }
        float centerX = (face[0] + face[2] / 2f) / width * cols;
        float centerY = (face[1] + face[3] / 2f) / height * rows;
        int col = Math.min(cols - 1, (int) centerX);
        int row = Math.min(rows - 1, (int) centerY);
        int at = (row * cols + col) * cell;
        grid[at] = 1f;
        grid[at + 1] = centerX - col;
        grid[at + 2] = centerY - row;
        grid[at + 3] = face[2] / width;
        grid[at + 4] = face[3] / height;
        grid[at + 5] = face[4];
        return grid;
    }

    /** A robust noise level: 1.4826 x the median absolute Laplacian of the gray image. */
    private static float noise(float[] image, int width, int height, int channels) {
        float[] gray = Pixels.gray(image, width, height, channels);
        float[] values = new float[(width - 2) * (height - 2)];
        int n = 0;
        for (int y = 1; y < height - 1; y++) {
            for (int x = 1; x < width - 1; x++) {
                int i = y * width + x;
                values[n++] = Math.abs(4 * gray[i] - gray[i - 1] - gray[i + 1] - gray[i - width] - gray[i + width]);
            }
        }
        Arrays.sort(values);
        return 1.4826f * values[values.length / 2];
    }
}
