/*
 * Finds mouth and eye parts in a face with a TensorFlow Lite model. cropToFaceInput turns an
 * OpenCV frame and a face detection into the model's normalized 224 by 224 RGB float input.
 * detectEyesAndMouth runs the interpreter on that buffer, turns each grid cell scoring at least
 * 0.5 into a FaceState, and passes the list to filterOverlappingFaces, which keeps at most one
 * mouth, one right eye and one left eye. The inferenceTime field holds the last run's duration in
 * milliseconds once either method path returns.
 */
package io.talbevo.sdk;

import android.os.SystemClock;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;
import org.tensorflow.lite.Interpreter;

public final class EyesMouthDetector {
    public final Interpreter interpreter;
    /**
     * During a run this holds the start timestamp, and afterwards it is overwritten with the
     * elapsed milliseconds, so between calls it is only a duration.
     */
    public long inferenceTime;

    public EyesMouthDetector(Interpreter interpreter) {
        Intrinsics.checkNotNullParameter(interpreter, "interpreter");
        this.interpreter = interpreter;
    }

    /**
     * Crops the face rectangle from FaceGeometry out of the frame, resizes it to 224 by 224, drops
     * alpha while turning BGRA into RGB, converts to 32-bit floats and copies them out as one
     * interleaved array of 224 × 224 × 3 = 150528 values. The frame needs four BGRA channels for
     * that colour conversion. All four temporary Mats are released in finally even when a step
     * throws, so only the plain float array lives on in the returned buffer.
     */
    public static FloatBuffer cropToFaceInput(Mat frame, FaceDetection faceDetection) {
        Intrinsics.checkNotNullParameter(frame, "frame");
        Intrinsics.checkNotNullParameter(faceDetection, "faceDetection");
        Mat faceMat = new Mat(frame, FaceGeometry.getFaceRect(frame, faceDetection));
        Mat resizedMat = new Mat();
        Mat colorMat = new Mat();
        Mat outputMat = new Mat();
        FloatBuffer floatBuffer;
        try {
            Imgproc.resize(faceMat, resizedMat, new Size(224.0, 224.0));
            Imgproc.cvtColor(resizedMat, colorMat, Imgproc.COLOR_BGRA2RGB);
            colorMat.convertTo(outputMat, CvType.CV_32F);
            int size = (int) (outputMat.total() * outputMat.channels());
            float[] values = new float[size];
            outputMat.get(0, 0, values);
            // scale the pixel values into [0, 1]
            for (int i = 0; i < size; i++) {
                // A channel value of 51 becomes 0.2 and 255 becomes 1.0.
                values[i] /= (float) 255;
            }
            // The buffer is backed by the array without a copy and starts at position 0, ready for
            // Interpreter.run.
            floatBuffer = FloatBuffer.wrap(values);
            Intrinsics.checkNotNullExpressionValue(floatBuffer, "wrap(dstArray)");
        } finally {
            resizedMat.release();
            colorMat.release();
            outputMat.release();
            faceMat.release();
        }
        return floatBuffer;
    }

    /**
     * Any exception yields an empty face list with the report text and the error, so callers never
     * receive an exception from inference.
     */
    public final EyesMouthDetectionResult detectEyesAndMouth(FloatBuffer floatBuffer) {
        EyesMouthDetectionResult eyesMouthDetectionResult;
        FaceLandmark faceLife;
        Intrinsics.checkNotNullParameter(floatBuffer, "inputBuffer");
        // startTime is kept apart from inferenceTime so the catch block can still compute a
        // duration even if inferenceTime already holds a difference rather than a timestamp.
        long startTime = SystemClock.uptimeMillis();
        try {
            this.inferenceTime = SystemClock.uptimeMillis();
            // The output buffer is sized from output tensor 0, read as rows = shape[1], columns =
            // shape[2] and values per cell = shape[3]; the outer array wraps this as the single
            // batch entry the interpreter writes into.
            int[] shape = this.interpreter.getOutputTensor(0).shape();
            int i = shape[1];
            int i2 = shape[2];
            int i3 = shape[3];
            float[][][] grid = new float[i][][];
            for (int i4 = 0; i4 < i; i4++) {
                float[][] row = new float[i2][];
                for (int i5 = 0; i5 < i2; i5++) {
                    row[i5] = new float[i3];
                }
                grid[i4] = row;
            }
            float[][][][] output = {grid};
            this.interpreter.run(floatBuffer, output);
            long uptimeMillis = SystemClock.uptimeMillis();
            // From here the field holds elapsed milliseconds, which the report text below prints.
            this.inferenceTime = uptimeMillis - this.inferenceTime;
            ArrayList arrayList = new ArrayList();
            int i6 = 0;
            while (i6 < i) {
                for (int i7 = 0; i7 < i2; i7++) {
                    // each cell holds the score, the box (1..4) and the face part class scores (5..9)
                    float[] cell = output[0][i6][i7];
                    float f = cell[0];
                    // A score of exactly 0.5 is kept; anything lower skips the cell.
                    if (f < 0.5f) {
                        faceLife = null;
                    } else {
                        // The four box values are converted using the cell's row and column
                        // indices and the grid's column and row counts, in that order; boxes with
                        // zero or negative area are then dropped.
                        Bounds normalizedBox = FaceGeometry.toNormalizedBox(ArraysKt.sliceArray(cell, new IntRange(1, 4)), i6, i7, i2, i);
                        if (normalizedBox.area <= 0.0d) {
                            faceLife = null;
                        } else {
                            // IntRange is inclusive, so this slice holds five scores, indices 5
                            // through 9, one per FaceLandmark case below, while the box slice
                            // above holds four.
                            float[] classScores = ArraysKt.sliceArray(output[0][i6][i7], new IntRange(5, 9));
                            int length = classScores.length;
                            int i8 = 0;
                            float bestScore = -1.0f;
                            int i9 = 0;
                            // The comparison is strictly greater-than, so a tie goes to the
                            // earlier class: scores [0.3, 0.7, 0.7, 0.1, 0.0] pick index 1,
                            // RIGHT_EYE_OPEN.
                            for (int i10 = 0; i10 < length; i10++) {
                                float classScore = classScores[i10];
                                if (classScore > bestScore) {
                                    i8 = i9;
                                    bestScore = classScore;
                                }
                                i9++;
                            }
                            // The class order is fixed: 0 MOUTH, 1 RIGHT_EYE_OPEN, 2
                            // LEFT_EYE_OPEN, 3 RIGHT_EYE_CLOSE, 4 LEFT_EYE_CLOSE.
                            if (i8 == 0) {
                                faceLife = FaceLandmark.MOUTH;
                            } else if (i8 == 1) {
                                faceLife = FaceLandmark.RIGHT_EYE_OPEN;
                            } else if (i8 == 2) {
                                faceLife = FaceLandmark.LEFT_EYE_OPEN;
                            } else if (i8 == 3) {
                                faceLife = FaceLandmark.RIGHT_EYE_CLOSE;
                            } else if (i8 == 4) {
                                faceLife = FaceLandmark.LEFT_EYE_CLOSE;
                            } else {
                                throw new UnsupportedOperationException();
                            }
                            StringBuilder sb = new StringBuilder();
                            sb.append("facePart ").append(faceLife).append(", score ").append(String.format("%.4f", Arrays.copyOf(new Object[]{Float.valueOf(f)}, 1))).append(", coordinates: xMin: ").append(String.format("%.4f", Arrays.copyOf(new Object[]{Double.valueOf(normalizedBox.xMin)}, 1))).append(", xMax: ").append(String.format("%.4f", Arrays.copyOf(new Object[]{Double.valueOf(normalizedBox.xMax)}, 1))).append(", yMin: ").append(String.format("%.4f", Arrays.copyOf(new Object[]{Double.valueOf(normalizedBox.yMin)}, 1))).append(", yMax: ").append(String.format("%.4f", Arrays.copyOf(new Object[]{Double.valueOf(normalizedBox.yMax)}, 1)));
                            Intrinsics.checkNotNullParameter(sb.toString(), "message");
                            // The stored score is the cell's detection score f, not the winning
                            // class score, so filtering ranks faces by detection confidence.
                            arrayList.add(new FaceState(faceLife, normalizedBox, f));
                        }
                    }
                }
                i6++;
            }
            // Faces reach the filter in row-major grid order; the filter does its own ordering.
            List filteredFaces = filterOverlappingFaces(arrayList);
            StringBuilder sb2 = new StringBuilder();
            sb2.append("Model type: EyesMouthDetectionModelExecutor\n");
            sb2.append("Input Image Size: 224.0 x 224.0\n");
            sb2.append(new StringBuilder().append("Model execution time: ").append(this.inferenceTime).append(" ms\n").toString());
            String sb3 = sb2.toString();
            Intrinsics.checkNotNullExpressionValue(sb3, "sb.toString()");
            return new EyesMouthDetectionResult(filteredFaces, sb3);
        } catch (Exception e) {
            // Measured from startTime because inferenceTime may already hold a duration if the
            // failure came after the run.
            this.inferenceTime = SystemClock.uptimeMillis() - startTime;
            List emptyList = Collections.emptyList();
            Intrinsics.checkNotNullExpressionValue(emptyList, "emptyList()");
            StringBuilder sb4 = new StringBuilder("Model type: EyesMouthDetectionModelExecutor\nInput Image Size: 224.0 x 224.0\n");
            String sb5 = sb4.append("Model execution time: ").append(this.inferenceTime).append(" ms\n")
                    .append("Error: ").append(e).append('\n').toString();
            Intrinsics.checkNotNullExpressionValue(sb5, "sb.toString()");
            eyesMouthDetectionResult = new EyesMouthDetectionResult(emptyList, sb5);
        }
        return eyesMouthDetectionResult;
    }

    /**
     * Keeps the best scored faces: a face is dropped when it overlaps a kept one with an IoU above 0.8
     * or when a face of the same part (mouth, right eye, left eye) was already kept.
     */
    public static List filterOverlappingFaces(ArrayList arrayList) {
        // Lists of zero or one face are returned as the same list object, not a copy.
        if (arrayList.isEmpty()) {
            return arrayList;
        }
        if (arrayList.size() == 1) {
            return arrayList;
        }
        // Faces are visited in ScoreComparator order and the first is always kept. Every later
        // face is compared only with faces already kept, so a dropped face never suppresses
        // another.
        List sortedFaces = CollectionsKt.sortedWith(arrayList, new ScoreComparator<>());
        ArrayList arrayList2 = new ArrayList();
        arrayList2.add(CollectionsKt.first(sortedFaces));
        int size = sortedFaces.size();
        for (int i = 1; i < size; i++) {
            FaceState faceState = (FaceState) sortedFaces.get(i);
            boolean overlaps = false;
            Iterator it = arrayList2.iterator();
            while (it.hasNext()) {
                FaceState filteredFaceState = (FaceState) it.next();
                Intrinsics.checkNotNullExpressionValue(filteredFaceState, "filteredFaceState");
                double max = Math.max(faceState.coordinates.xMin, filteredFaceState.coordinates.xMin);
                double max2 = Math.max(faceState.coordinates.yMin, filteredFaceState.coordinates.yMin);
                double min = Math.min(faceState.coordinates.xMax, filteredFaceState.coordinates.xMax);
                double min2 = Math.min(faceState.coordinates.yMax, filteredFaceState.coordinates.yMax);
                // The intersection is the overlap width times the overlap height, each clamped at
                // zero so disjoint boxes give 0 instead of a negative area.
                double max3 = Math.max(0.0d, min2 - max2) * Math.max(0.0d, min - max);
                Bounds bounds = faceState.coordinates;
                String format = String.format("%.4f", Arrays.copyOf(new Object[]{Double.valueOf(max3)}, 1));
                Intrinsics.checkNotNullParameter("intersectionArea ".concat(format), "message");
                Bounds bounds2 = filteredFaceState.coordinates;
                // Union is area A plus area B minus the intersection. For a kept box x 0..1, y
                // 0..1 and a candidate x 0..1, y 0..0.9, the intersection is 0.9 and the union is
                // 1 + 0.9 − 0.9 = 1, giving an IoU of 0.9 and a drop. A candidate at y 0.5..1.5
                // gives 0.5 / 1.5 ≈ 0.33 and passes.
                double area = ((bounds.yMax - bounds.yMin) * (bounds.xMax - bounds.xMin) + (bounds2.yMax - bounds2.yMin) * (bounds2.xMax - bounds2.xMin)) - max3;
                String format2 = String.format("%.4f", Arrays.copyOf(new Object[]{Double.valueOf(area)}, 1));
                Intrinsics.checkNotNullParameter("unionArea ".concat(format2), "message");
                double d = max3 / area;
                String format3 = String.format("%.4f", Arrays.copyOf(new Object[]{Double.valueOf(d)}, 1));
                Intrinsics.checkNotNullParameter("iou ".concat(format3), "message");
                // The test is strictly above 0.8, so an IoU of exactly 0.8 does not count as
                // overlapping.
                if (d > 0.8d) {
                    overlaps = true;
                    break;
                }
            }
            if (!overlaps) {
                // The open and closed states of one eye count as the same part, so the returned
                // list holds at most three faces.
                FaceLandmark facePart = faceState.facePart;
                boolean isMouth = FaceLandmark.MOUTH == facePart;
                boolean isRightEye = FaceLandmark.RIGHT_EYE_OPEN == facePart || FaceLandmark.RIGHT_EYE_CLOSE == facePart;
                boolean isLeftEye = FaceLandmark.LEFT_EYE_OPEN == facePart || FaceLandmark.LEFT_EYE_CLOSE == facePart;
                boolean partTaken = false;
                for (Object kept : arrayList2) {
                    FaceLandmark keptPart = ((FaceState) kept).facePart;
                    if ((isMouth && FaceLandmark.MOUTH == keptPart)
                            || (isRightEye && (FaceLandmark.RIGHT_EYE_OPEN == keptPart || FaceLandmark.RIGHT_EYE_CLOSE == keptPart))
                            || (isLeftEye && (FaceLandmark.LEFT_EYE_OPEN == keptPart || FaceLandmark.LEFT_EYE_CLOSE == keptPart))) {
                        partTaken = true;
                        break;
                    }
                }
                if (!partTaken) {
                    arrayList2.add(faceState);
                }
            }
        }
        return arrayList2;
    }
}
