package io.talbevo.sdk;

import android.graphics.ImageFormat;
import android.graphics.PixelFormat;

import androidx.camera.core.ImageProxy;

import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.MatOfByte;
import org.opencv.imgcodecs.Imgcodecs;
import org.opencv.imgproc.Imgproc;

import java.nio.ByteBuffer;

/**
 * Turns a camera frame into JPEG bytes: an RGBA_8888 analysis frame is encoded, a JPEG capture is
 * taken as it is. Other formats give null.
 */
public final class ImageToJpeg {
    private ImageToJpeg() {
    }

    public static byte[] convert(ImageProxy image) {
        if (image.getFormat() == ImageFormat.JPEG) {
            return JpegExtractor.extractJpeg(image);
        }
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
        Mat bgr = new Mat();
        MatOfByte jpeg = new MatOfByte();
        try {
            rgba.put(0, 0, pixels);
            Imgproc.cvtColor(rgba, bgr, Imgproc.COLOR_RGBA2BGR);
            Imgcodecs.imencode(".jpg", bgr, jpeg);
            return jpeg.toArray();
        } finally {
            rgba.release();
            bgr.release();
            jpeg.release();
        }
    }
}
