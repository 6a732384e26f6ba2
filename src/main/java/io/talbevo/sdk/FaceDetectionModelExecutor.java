/*
 * Runs a TensorFlow Lite face-detection model on a prepared input buffer and turns its grid output
 * into scored, normalized boxes. detectFaces sizes the output array from the interpreter's first
 * output tensor and runs the model. It keeps cells that score at least 0.75 and have a positive
 * box area, then passes them to removeOverlappingDetections, which drops boxes that overlap an
 * already kept box with an IoU above 0.8. The result carries the surviving detections and a text
 * summary with the measured run time. Any exception gives an empty list and puts the error in the
 * summary.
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
import org.tensorflow.lite.Interpreter;

public final class FaceDetectionModelExecutor {

    public final Interpreter interpreter;

    /**
     * Holds a start timestamp while the model runs, then the elapsed milliseconds of the most
     * recent call, including calls that failed.
     */
    public long inferenceTime;

    public FaceDetectionModelExecutor(Interpreter interpreter) {
        Intrinsics.checkNotNullParameter(interpreter, "interpreter");
        this.interpreter = interpreter;
    }

    public final FaceDetectionModelExecutionResult detectFaces(FloatBuffer inputBuffer) {
        Intrinsics.checkNotNullParameter(inputBuffer, "inputBuffer");
        long startTime = SystemClock.uptimeMillis();
        try {
            // Reading uptime here and subtracting after run times only the shape lookup, the
            // allocation and the inference.
            this.inferenceTime = SystemClock.uptimeMillis();
            // The shape is read as [batch, rows, columns, values]. The batch entry is ignored
            // because the output array is built with exactly one batch. A shape with fewer than
            // four dimensions throws here and ends in the catch block.
            int[] shape = this.interpreter.getOutputTensor(0).shape();
            int rows = shape[1];
            int columns = shape[2];
            int values = shape[3];
            float[][][] grid = new float[rows][][];
            for (int row = 0; row < rows; row++) {
                float[][] cells = new float[columns][];
                for (int column = 0; column < columns; column++) {
                    cells[column] = new float[values];
                }
                grid[row] = cells;
            }
            // The interpreter writes into this nested array in place, so its dimensions must match
            // the output tensor. For example, shape [1, 7, 7, 5] needs a single 7 x 7 grid of
            // 5-value cells.
            float[][][][] output = new float[][][][]{grid};
            this.interpreter.run(inputBuffer, output);
            long uptimeMillis = SystemClock.uptimeMillis();
            this.inferenceTime = uptimeMillis - this.inferenceTime;
            ArrayList detections = new ArrayList<>();
            for (int row = 0; row < rows; row++) {
                for (int column = 0; column < columns; column++) {
                    float[] cell = output[0][row][column];
                    // The first value of a cell is its score; the cell, its row and column go to
                    // toNormalizedBox to build the box.
                    float score = cell[0];
                    // Cells below the threshold are skipped. A score of 0.74 is dropped and 0.75
                    // is kept; the float is compared against a double literal.
                    if (score < 0.75) {
                        continue;
                    }
                    // IntRange(1, 4) is inclusive, so values 1 through 4 of the cell form the raw
                    // box, and each cell needs at least five values. The cell's row and column,
                    // together with the grid size, let toNormalizedBox place the box.
                    Bounds coordinates = FaceGeometry.toNormalizedBox(ArraysKt.sliceArray(cell, new IntRange(1, 4)), row, column, columns, rows);
                    // Boxes with zero or negative area are dropped here, so every pair compared
                    // during suppression has a positive union area.
                    if (coordinates.area <= 0.0) {
                        continue;
                    }
                    Intrinsics.checkNotNullParameter("score " + String.format("%.4f", Arrays.copyOf(new Object[]{Float.valueOf(score)}, 1))
                            + ", coordinates: xMin: " + String.format("%.4f", Arrays.copyOf(new Object[]{Double.valueOf(coordinates.xMin)}, 1))
                            + ", xMax: " + String.format("%.4f", Arrays.copyOf(new Object[]{Double.valueOf(coordinates.xMax)}, 1))
                            + ", yMin: " + String.format("%.4f", Arrays.copyOf(new Object[]{Double.valueOf(coordinates.yMin)}, 1))
                            + ", yMax: " + String.format("%.4f", Arrays.copyOf(new Object[]{Double.valueOf(coordinates.yMax)}, 1)),
                            "message");
                    detections.add(new FaceDetection(coordinates, score));
                }
            }
            List filtered = removeOverlappingDetections(detections);
            String timeInfo = "Model execution time: " + this.inferenceTime + " ms\n";
            // The input size in the summary is fixed text and is not read from the interpreter.
            String info = "Model type: FaceDetectionModelExecutor\nInput Image Size: 224.0 x 224.0\n" + timeInfo;
            Intrinsics.checkNotNullExpressionValue(info, "sb.toString()");
            return new FaceDetectionModelExecutionResult(filtered, info);
        } catch (Exception e) {
            // On failure the time is measured from the method start, because inferenceTime may
            // still hold a timestamp rather than a duration.
            this.inferenceTime = SystemClock.uptimeMillis() - startTime;
            List<FaceDetection> list = Collections.emptyList();
            Intrinsics.checkNotNullExpressionValue(list, "emptyList()");
            StringBuilder builder = new StringBuilder("Model type: FaceDetectionModelExecutor\nInput Image Size: 224.0 x 224.0\n");
            String info = builder.append("Model execution time: ").append(this.inferenceTime).append(" ms\n")
                    .append("Error: ").append(e).append('\n').toString();
            Intrinsics.checkNotNullExpressionValue(info, "sb.toString()");
            return new FaceDetectionModelExecutionResult(list, info);
        }
    }

    /**
     * Non-maximum suppression: keeps a detection only if its IoU with every already kept one is at most 0.8.
     */
    public static List removeOverlappingDetections(ArrayList arrayList) {
        // Empty or single-element input is returned unchanged, as the same list object.
        if (!arrayList.isEmpty() && arrayList.size() != 1) {
            // The first element after sorting is kept without any check, so the comparator's order
            // decides which box wins each overlap.
            List sorted = CollectionsKt.sortedWith(arrayList, new ReverseKeyComparator<>());
            ArrayList arrayList2 = new ArrayList();
            arrayList2.add(CollectionsKt.first(sorted));
            // Greedy pass: each later detection is checked against every detection kept so far.
            // The inner loop discards it at the first IoU above 0.8 and adds it only when the
            // iterator runs out.
            for (int i = 1; i < sorted.size(); i++) {
                FaceDetection faceDetection = (FaceDetection) sorted.get(i);
                Iterator it = arrayList2.iterator();
                while (true) {
                    if (it.hasNext()) {
                        FaceDetection faceDetection2 = (FaceDetection) it.next();
                        Intrinsics.checkNotNullExpressionValue(faceDetection2, "filteredFaceDetection");
                        double left = Math.max(faceDetection.coordinates.xMin, faceDetection2.coordinates.xMin);
                        double top = Math.max(faceDetection.coordinates.yMin, faceDetection2.coordinates.yMin);
                        double right = Math.min(faceDetection.coordinates.xMax, faceDetection2.coordinates.xMax);
                        double bottom = Math.min(faceDetection.coordinates.yMax, faceDetection2.coordinates.yMax);
                        double intersectionArea = Math.max(0.0d, bottom - top) * Math.max(0.0d, right - left);
                        double xMax = faceDetection.coordinates.xMax;
                        double xMin = faceDetection.coordinates.xMin;
                        double area = (faceDetection.coordinates.yMax - faceDetection.coordinates.yMin) * (xMax - xMin);
                        double xMax2 = faceDetection2.coordinates.xMax;
                        double xMin2 = faceDetection2.coordinates.xMin;
                        double area2 = (faceDetection2.coordinates.yMax - faceDetection2.coordinates.yMin) * (xMax2 - xMin2);
                        double left2 = Math.max(xMin, xMin2);
                        double top2 = Math.max(faceDetection.coordinates.yMin, faceDetection2.coordinates.yMin);
                        double right2 = Math.min(faceDetection.coordinates.xMax, faceDetection2.coordinates.xMax);
                        double bottom2 = Math.min(faceDetection.coordinates.yMax, faceDetection2.coordinates.yMax);
                        // The union is the sum of both areas minus their overlap.
                        double unionArea = area + area2 - Math.max(0.0d, bottom2 - top2) * Math.max(0.0d, right2 - left2);
                        Intrinsics.checkNotNullParameter("intersectionArea " + String.format("%.4f", Arrays.copyOf(new Object[]{Double.valueOf(intersectionArea)}, 1)), "message");
                        Intrinsics.checkNotNullParameter("unionArea " + String.format("%.4f", Arrays.copyOf(new Object[]{Double.valueOf(unionArea)}, 1)), "message");
                        // Worked example: two 0.1 x 0.1 boxes offset by 0.01 in x overlap by 0.09
                        // * 0.1 = 0.009. Their union is 0.01 + 0.01 - 0.009 = 0.011, so the IoU is
                        // about 0.818 and the second box is dropped.
                        double iou = intersectionArea / unionArea;
                        Intrinsics.checkNotNullParameter("iou " + String.format("%.4f", Arrays.copyOf(new Object[]{Double.valueOf(iou)}, 1)), "message");
                        if (iou > 0.8d) {
                            break;
                        }
                    } else {
                        arrayList2.add(faceDetection);
                        break;
                    }
                }
            }
            return arrayList2;
        }
        return arrayList;
    }
}
