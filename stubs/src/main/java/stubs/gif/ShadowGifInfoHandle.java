// Stand-in for the native GIF decoder of android-gif-drawable (libpl_droidsonroids_gif.so, which isn't here): a
// Robolectric shadow of pl.droidsonroids.gif.GifInfoHandle that decodes the GIF with the JDK's image I/O, composes its
// frames (position, disposal) into whole pictures, and hands them to the drawable's bitmap frame by frame with each
// frame's delay and the file's loop count. Only what GifImageView and GifDrawable call on the SDK's screens is here:
// opening a raw resource, size, opacity, frame count, rendering, pause/resume, reset and release. Register it with
// shadows=stubs.gif.ShadowGifInfoHandle in robolectric.properties.
package stubs.gif;

import android.graphics.Bitmap;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.w3c.dom.Node;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageInputStream;

/**
 * Decodes the whole GIF when it is opened, composing every frame onto the logical screen up front.
 * The result is kept in a static map under a handle taken from a counter that starts at 1, and
 * every other method looks it up there, throwing IllegalStateException once free() has removed it.
 * renderFrame advances current (which starts at -1) and loop under the Gif's lock, copies the
 * composed pixels into the bitmap and records when the next frame falls due. saveRemainder turns
 * that time into a remainder, which restoreRemainder reads once and then clears to -1. reset puts
 * the play state back to before the first frame.
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class ShadowGifInfoHandle {
    private static final AtomicLong NEXT_HANDLE = new AtomicLong(1);
    private static final Map<Long, Gif> GIFS = new ConcurrentHashMap<>();
    /** GifError.OPEN_FAILED and DECODE_FAILED of the library, the codes its GifIOException carries. */
    private static final int OPEN_FAILED = 101;
    private static final int DECODE_FAILED = 103;

    /** The library would be loaded here; the decoding is this shadow's. */
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static long openFileDescriptor(FileDescriptor fd, long offset, boolean closeOriginal) throws IOException {
        FileInputStream in = new FileInputStream(fd);
        try {
            in.getChannel().position(offset);
        } catch (IOException e) {
            throw gifError(OPEN_FAILED, e.getMessage());
        }
        long handle = NEXT_HANDLE.getAndIncrement();
        GIFS.put(handle, Gif.decode(in));
        return handle;
    }

    @Implementation
    protected static int getWidth(long handle) {
        return gif(handle).width;
    }

    @Implementation
    protected static int getHeight(long handle) {
        return gif(handle).height;
    }

    @Implementation
    protected static boolean isOpaque(long handle) {
        return gif(handle).opaque;
    }

    @Implementation
    protected static int getNumberOfFrames(long handle) {
        return gif(handle).frames.size();
    }

    @Implementation
    protected static int getLoopCount(long handle) {
        return gif(handle).loopCount;
    }

    @Implementation
    protected static int getCurrentFrameIndex(long handle) {
        return gif(handle).current;
    }

    @Implementation
    protected static int getCurrentLoop(long handle) {
        return gif(handle).loop;
    }

    /** Draws the next frame into the bitmap; answers the milliseconds until the one after it, or -1 when done. */
    @Implementation
    protected static long renderFrame(long handle, Bitmap bitmap) {
        Gif gif = gif(handle);
        synchronized (gif) {
            int next = gif.current + 1;
            if (next == gif.frames.size()) {
                if (gif.frames.size() > 1 && (gif.loopCount == 0 || gif.loop + 1 < gif.loopCount)) {
                    gif.loop++;
                    next = 0;
                } else {
                    return -1;
                }
            }
            gif.current = next;
            bitmap.setPixels(gif.frames.get(next), 0, gif.width, 0, 0, gif.width, gif.height);
            if (gif.frames.size() == 1) {
                return -1;
            }
            gif.nextFrameTime = SystemClock.uptimeMillis() + gif.delays.get(next);
            return gif.delays.get(next);
        }
    }

    /** Pausing keeps the time left of the frame on show. */
    @Implementation
    protected static void saveRemainder(long handle) {
        Gif gif = gif(handle);
        gif.remainder = Math.max(0, gif.nextFrameTime - SystemClock.uptimeMillis());
    }

    @Implementation
    protected static long restoreRemainder(long handle) {
        Gif gif = gif(handle);
        long remainder = gif.remainder;
        gif.remainder = -1;
        return remainder;
    }

    @Implementation
    protected static boolean reset(long handle) {
        Gif gif = gif(handle);
        synchronized (gif) {
            if (gif.current == -1 && gif.loop == 0) {
                return false;
            }
            gif.current = -1;
            gif.loop = 0;
            gif.remainder = -1;
            return true;
        }
    }

    @Implementation
    protected static void free(long handle) {
        GIFS.remove(handle);
    }

    private static Gif gif(long handle) {
        Gif gif = GIFS.get(handle);
        if (gif == null) {
            throw new IllegalStateException("No open GIF for handle " + handle);
        }
        return gif;
    }

    /** The library's own error type (package-private constructor with its error code and a message). */
    static IOException gifError(int code, String message) {
        try {
            Class<?> errorClass = Class.forName("pl.droidsonroids.gif.GifIOException");
            Constructor<?> constructor = errorClass.getDeclaredConstructor(int.class, String.class);
            constructor.setAccessible(true);
            return (IOException) constructor.newInstance(code, message);
        } catch (ReflectiveOperationException e) {
            return new IOException(message);
        }
    }

    /** A decoded GIF: the logical screen, each frame composed onto it (ARGB), the delays and the play state. */
    private static final class Gif {
        int width;
        int height;
        boolean opaque = true;
        int loopCount = 1;
        final List<int[]> frames = new ArrayList<>();
        final List<Integer> delays = new ArrayList<>();
        int current = -1;
        int loop;
        long nextFrameTime;
        long remainder = -1;

        static Gif decode(InputStream in) throws IOException {
            Iterator<ImageReader> readers = ImageIO.getImageReadersByFormatName("gif");
            ImageInputStream stream = ImageIO.createImageInputStream(in);
            if (!readers.hasNext() || stream == null) {
                throw gifError(OPEN_FAILED, "No GIF reader");
            }
            ImageReader reader = readers.next();
            try {
                reader.setInput(stream, false, false);
                Gif gif = new Gif();
                Node screen = child(reader.getStreamMetadata().getAsTree("javax_imageio_gif_stream_1.0"),
                        "LogicalScreenDescriptor");
                int count = reader.getNumImages(true);
                if (count < 1) {
                    throw gifError(DECODE_FAILED, "The GIF has no frame");
                }
                gif.width = screen != null ? intAttribute(screen, "logicalScreenWidth") : reader.getWidth(0);
                gif.height = screen != null ? intAttribute(screen, "logicalScreenHeight") : reader.getHeight(0);
                BufferedImage canvas = new BufferedImage(gif.width, gif.height, BufferedImage.TYPE_INT_ARGB);
                for (int i = 0; i < count; i++) {
                    BufferedImage frame = reader.read(i);
                    IIOMetadata metadata = reader.getImageMetadata(i);
                    Node tree = metadata.getAsTree("javax_imageio_gif_image_1.0");
                    Node descriptor = child(tree, "ImageDescriptor");
                    Node control = child(tree, "GraphicControlExtension");
                    int left = descriptor != null ? intAttribute(descriptor, "imageLeftPosition") : 0;
                    int top = descriptor != null ? intAttribute(descriptor, "imageTopPosition") : 0;
                    String disposal = control != null ? attribute(control, "disposalMethod") : "none";
                    int delay = control != null ? intAttribute(control, "delayTime") * 10 : 0;
                    if (i == 0) {
                        gif.loopCount = loopCount(tree);
                    }

                    BufferedImage before = "restoreToPrevious".equals(disposal) ? copy(canvas) : null;
                    Graphics2D graphics = canvas.createGraphics();
                    graphics.drawImage(frame, left, top, null);
                    graphics.dispose();
                    int[] pixels = canvas.getRGB(0, 0, gif.width, gif.height, null, 0, gif.width);
                    for (int pixel : pixels) {
                        if ((pixel >>> 24) != 0xFF) {
                            gif.opaque = false;
                            break;
                        }
                    }
                    gif.frames.add(pixels);
                    // A delay under 20 ms is shown as 100 ms, as browsers do.
                    gif.delays.add(delay < 20 ? 100 : delay);

                    if ("restoreToBackgroundColor".equals(disposal)) {
                        Graphics2D clear = canvas.createGraphics();
                        clear.setComposite(AlphaComposite.Clear);
                        clear.fillRect(left, top, frame.getWidth(), frame.getHeight());
                        clear.dispose();
                    } else if (before != null) {
                        canvas = before;
                    }
                }
                return gif;
            } catch (IOException e) {
                boolean gifError = e.getClass().getName().startsWith("pl.droidsonroids");
                throw gifError ? e : gifError(DECODE_FAILED, e.getMessage());
            } finally {
                reader.dispose();
            }
        }

        /** NETSCAPE2.0 application extension: 0 plays forever, n plays n + 1 times; without it, once. */
        private static int loopCount(Node imageTree) {
            Node extensions = child(imageTree, "ApplicationExtensions");
            for (Node node = extensions != null ? extensions.getFirstChild() : null; node != null;
                    node = node.getNextSibling()) {
                if ("NETSCAPE".equals(attribute(node, "applicationID")) && node instanceof IIOMetadataNode) {
                    byte[] data = (byte[]) ((IIOMetadataNode) node).getUserObject();
                    if (data != null && data.length >= 3 && data[0] == 1) {
                        int repeats = (data[1] & 0xFF) | ((data[2] & 0xFF) << 8);
                        return repeats == 0 ? 0 : repeats + 1;
                    }
                }
            }
            return 1;
        }

        private static BufferedImage copy(BufferedImage image) {
            BufferedImage copy = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_ARGB);
            copy.setData(image.getData());
            return copy;
        }

        private static Node child(Node parent, String name) {
            for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
                if (name.equals(node.getNodeName())) {
                    return node;
                }
            }
            return null;
        }

        private static String attribute(Node node, String name) {
            Node attribute = node.getAttributes() != null ? node.getAttributes().getNamedItem(name) : null;
            return attribute != null ? attribute.getNodeValue() : null;
        }

        private static int intAttribute(Node node, String name) {
            String value = attribute(node, name);
            return value != null ? Integer.parseInt(value) : 0;
        }
    }
}
