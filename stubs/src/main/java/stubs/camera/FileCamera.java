// Stand-in for the phone's cameras behind CameraX: each films the image files a run names, in the system property
// camera.frames for the back camera and camera.front.frames for the front one (paths separated by the path separator,
// e.g. ':'): each file is one scene in front of the lens, shown
// in turn, one frame every camera.frame.interval ms (default 100); the last scene stays in view. The analyzer gets
// each frame decoded as RGBA_8888; a capture gives the scene in view as a JPEG. Rotation is 0 (the files are upright).
package stubs.camera;

import android.graphics.ImageFormat;
import android.graphics.PixelFormat;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.imageio.ImageIO;

/**
 * Plays the listed image files as a camera feed. start() launches a daemon sensor thread that, at
 * each interval, decodes the scene at sceneIndex into an RGBA Frame and passes it to the analyzer
 * on the analyzer's own executor. The thread then steps sceneIndex forward until it rests on the
 * last file. The analyzerBusy flag is shared by that thread and every Frame: it is set when a
 * frame goes out and cleared only by that frame's close() or by a failed hand-off. capture() reads
 * the same sceneIndex on the caller's thread, redraws the image as opaque RGB and encodes it as
 * JPEG. close() is final, and start() does nothing after it.
 */
public final class FileCamera implements Camera, CameraControl, CameraInfo {
    private final ImageAnalysis analysis;
    private final ImageCapture capture;
    private final List<File> scenes = new ArrayList<>();
    private final long interval;
    private final AtomicBoolean analyzerBusy = new AtomicBoolean();
    private Thread sensor;
    private volatile int sceneIndex;
    private volatile boolean closed;

    public FileCamera(int lensFacing, ImageAnalysis analysis, ImageCapture capture) {
        this.analysis = analysis;
        this.capture = capture;
        String frames = System.getProperty(lensFacing == CameraSelector.LENS_FACING_FRONT ? "camera.front.frames" : "camera.frames", "");
        for (String path : frames.split(File.pathSeparator)) {
            if (!path.isBlank()) {
                scenes.add(new File(path.trim()));
            }
        }
        interval = Long.getLong("camera.frame.interval", 100L);
        if (capture != null) {
            capture.attach(this);
        }
    }

    @Override
    public CameraControl getCameraControl() {
        return this;
    }

    @Override
    public CameraInfo getCameraInfo() {
        return this;
    }

    public synchronized void start() {
        if (closed || sensor != null) {
            return;
        }
        sensor = new Thread(this::film, "stand-in camera");
        sensor.setDaemon(true);
        sensor.start();
    }

    public synchronized void stop() {
        if (sensor != null) {
            sensor.interrupt();
            sensor = null;
        }
    }

    public synchronized void close() {
        closed = true;
        stop();
        if (capture != null) {
            capture.attach(null);
        }
    }

    private void film() {
        long timestamp = 0;
        while (!Thread.currentThread().isInterrupted()) {
            if (!scenes.isEmpty() && analysis != null) {
                Object[] target = analysis.analyzerAndExecutor();
                // Keep only the latest: a frame is dropped while the analyzer still holds the last one.
                if (target != null && analyzerBusy.compareAndSet(false, true)) {
                    try {
                        BufferedImage image = read(scenes.get(sceneIndex));
                        Frame frame = Frame.rgba(image, timestamp, () -> analyzerBusy.set(false));
                        ImageAnalysis.Analyzer analyzer = (ImageAnalysis.Analyzer) target[0];
                        ((Executor) target[1]).execute(() -> analyzer.analyze(frame));
                    } catch (RejectedExecutionException e) {
                        // The analyzer's executor is shut down (its screen is gone): the frame is dropped.
                        analyzerBusy.set(false);
                    } catch (IOException | RuntimeException e) {
                        analyzerBusy.set(false);
                        System.err.println("[stand-in camera] " + e);
                    }
                }
            }
            if (sceneIndex < scenes.size() - 1) {
                sceneIndex++;
            }
            timestamp += interval * 1_000_000L;
            try {
                Thread.sleep(interval);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Captures the scene in view as a JPEG image and hands it to the callback on the executor. */
    public void capture(Executor executor, ImageCapture.OnImageCapturedCallback callback) {
        if (closed || scenes.isEmpty()) {
            executor.execute(() -> callback.onError(new ImageCaptureException(ImageCaptureException.ERROR_CAMERA_CLOSED,
                    closed ? "The camera is closed" : "No scene in view: camera.frames names no image file", null)));
            return;
        }
        try {
            BufferedImage image = read(scenes.get(sceneIndex));
            BufferedImage rgb = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
            rgb.getGraphics().drawImage(image, 0, 0, null);
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            if (!ImageIO.write(rgb, "jpg", jpeg)) {
                throw new IOException("No JPEG writer");
            }
            Frame frame = Frame.jpeg(jpeg.toByteArray(), image.getWidth(), image.getHeight(), System.nanoTime());
            executor.execute(() -> callback.onCaptureSuccess(frame));
        } catch (IOException e) {
            executor.execute(() -> callback.onError(
                    new ImageCaptureException(ImageCaptureException.ERROR_CAPTURE_FAILED, e.getMessage(), e)));
        }
    }

    private static BufferedImage read(File file) throws IOException {
        BufferedImage image = ImageIO.read(file);
        if (image == null) {
            throw new IOException("Not an image file: " + file);
        }
        return image;
    }

    /** One frame: a single plane of RGBA_8888 pixels, or of JPEG bytes. */
    private static final class Frame implements ImageProxy {
        private final int format;
        private final int width;
        private final int height;
        private final ByteBuffer buffer;
        private final int rowStride;
        private final int pixelStride;
        private final long timestamp;
        private final Runnable onClose;
        private final AtomicBoolean closed = new AtomicBoolean();

        private Frame(int format, int width, int height, ByteBuffer buffer, int rowStride, int pixelStride, long timestamp,
                      Runnable onClose) {
            this.format = format;
            this.width = width;
            this.height = height;
            this.buffer = buffer;
            this.rowStride = rowStride;
            this.pixelStride = pixelStride;
            this.timestamp = timestamp;
            this.onClose = onClose;
        }

        static Frame rgba(BufferedImage image, long timestamp, Runnable onClose) {
            int width = image.getWidth();
            int height = image.getHeight();
            ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4);
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int argb = image.getRGB(x, y);
                    pixels.put((byte) (argb >> 16)).put((byte) (argb >> 8)).put((byte) argb).put((byte) (argb >>> 24));
                }
            }
            pixels.rewind();
            return new Frame(PixelFormat.RGBA_8888, width, height, pixels, width * 4, 4, timestamp, onClose);
        }

        static Frame jpeg(byte[] jpeg, int width, int height, long timestamp) {
            return new Frame(ImageFormat.JPEG, width, height, ByteBuffer.wrap(jpeg), 0, 0, timestamp, () -> {
            });
        }

        @Override
        public int getFormat() {
            return format;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public PlaneProxy[] getPlanes() {
            return new PlaneProxy[]{new PlaneProxy() {
                @Override
                public ByteBuffer getBuffer() {
                    return buffer;
                }

                @Override
                public int getRowStride() {
                    return rowStride;
                }

                @Override
                public int getPixelStride() {
                    return pixelStride;
                }
            }};
        }

        @Override
        public ImageInfo getImageInfo() {
            return new ImageInfo() {
                @Override
                public int getRotationDegrees() {
                    // A fixed 0, unlike CameraX, which reports the clockwise turn the image needs
                    // to be upright for the use case's target rotation.
                    return 0;
                }

                @Override
                public long getTimestamp() {
                    return timestamp;
                }
            };
        }

        @Override
        public void close() {
            if (closed.compareAndSet(false, true)) {
                onClose.run();
            }
        }
    }
}
