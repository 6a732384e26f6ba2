// Stand-in for CameraX's ImageAnalysis use case: the stand-in camera (stubs.camera.FileCamera) hands each frame it
// shows to the analyzer set here, on the analyzer's executor, and drops frames while the analyzer still holds one
// (the keep-only-latest strategy).
package androidx.camera.core;

import android.graphics.Matrix;
import android.util.Size;

import java.util.concurrent.Executor;

public final class ImageAnalysis extends UseCase {
    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;
    public static final int OUTPUT_IMAGE_FORMAT_YUV_420_888 = 1;
    public static final int OUTPUT_IMAGE_FORMAT_RGBA_8888 = 2;

    private final int outputImageFormat;
    private Executor executor;
    private Analyzer analyzer;

    private ImageAnalysis(int outputImageFormat) {
        this.outputImageFormat = outputImageFormat;
    }

    public int getOutputImageFormat() {
        return outputImageFormat;
    }

    public synchronized void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    public synchronized void clearAnalyzer() {
        this.executor = null;
        this.analyzer = null;
    }

    /** The analyzer and its executor, or null when none is set. */
    public synchronized Object[] analyzerAndExecutor() {
        return analyzer == null ? null : new Object[]{analyzer, executor};
    }

    public interface Analyzer {
        void analyze(ImageProxy image);

        default Size getDefaultTargetResolution() {
            return null;
        }

        default int getTargetCoordinateSystem() {
            return 0;
        }

        default void updateTransform(Matrix matrix) {
        }
    }

    public static final class Builder {
        private int outputImageFormat = OUTPUT_IMAGE_FORMAT_YUV_420_888;

        public Builder setBackpressureStrategy(int strategy) {
            if (strategy != STRATEGY_KEEP_ONLY_LATEST) {
                throw new IllegalArgumentException("The stand-in camera keeps only the latest frame");
            }
            return this;
        }

        // The stand-in camera gives its frames at the files' own size, upright: the resolution and rotation asked for are
        // taken and not used.
        public Builder setResolutionSelector(androidx.camera.core.resolutionselector.ResolutionSelector resolutionSelector) {
            return this;
        }

        public Builder setTargetRotation(int rotation) {
            return this;
        }

        public Builder setOutputImageFormat(int outputImageFormat) {
            if (outputImageFormat != OUTPUT_IMAGE_FORMAT_RGBA_8888) {
                throw new IllegalArgumentException("The stand-in camera gives RGBA_8888 frames only");
            }
            this.outputImageFormat = outputImageFormat;
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis(outputImageFormat);
        }
    }
}
