package io.talbevo.sdk;

import android.graphics.PixelFormat;

import androidx.camera.core.ImageProxy;

import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.MatOfByte;
import org.opencv.imgcodecs.Imgcodecs;
import org.opencv.imgproc.Imgproc;

import java.nio.ByteBuffer;

/**
 * Turns a camera frame of the face check into image bytes that FaceCaptureAnalyzer decodes as a
 * four-channel BGRA Mat: an RGBA_8888 frame is encoded losslessly as a PNG with its alpha. Other
 * formats give null, and the analyzer skips the frame.
 */
public final class ImageProxyConverter {
    private ImageProxyConverter() {
    }

    public static byte[] toByteArray(ImageProxy image) {
        if (image.getFormat() != PixelFormat.RGBA_8888) {
            return null;
        }
        ImageProxy.PlaneProxy plane = image.getPlanes()[0];
        ByteBuffer buffer = plane.getBuffer();
        int width = image.getWidth();
        int height = image.getHeight();
        // Rows may be padded past width x 4 bytes; only the pixels of each row are copied.
        byte[] pixels = new byte[width * height * 4];
        for (int row = 0; row < height; row++) {
            buffer.position(row * plane.getRowStride());
            buffer.get(pixels, row * width * 4, width * 4);
        }
        buffer.rewind();
        Mat rgba = new Mat(height, width, CvType.CV_8UC4);
        Mat bgra = new Mat();
        MatOfByte png = new MatOfByte();
        try {
            rgba.put(0, 0, pixels);
            Imgproc.cvtColor(rgba, bgra, Imgproc.COLOR_RGBA2BGRA);
            Imgcodecs.imencode(".png", bgra, png);
            return png.toArray();
        } finally {
            rgba.release();
            bgra.release();
            png.release();
        }
    }
}
