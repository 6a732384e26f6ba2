/*
 * A single wrapper implements many unrelated callback interfaces. The int type set by each
 * constructor records which object sits in payload, and each method casts payload to the class it
 * expects. n, u, skip and w read and skip bytes of an InputStream payload. pushBalanced merges
 * pieces onto a Stack payload. t handles preview surface requests for a PreviewView payload. B
 * sends a request parcel through a binder. So a method only works on a wrapper built with the
 * matching constructor; any other payload fails its cast.
 */
package app.util;

import B.Q_2;
import B.S_2;
import B.Y_2;
import B.n_2;
import B.s_2;

import C2.C_2;
import C2.G_2;
import C2.u_2;
import C2.w_2;

import E.d_2;

import J.t_2;

import J2.m_2;

import K3.f_2;
import K3.o_2;

import L7.k_2;
import L7.l_2;

import N.r_2;

import P0.x;

import P3.g_2;

import T.j_2;

import T7.A_2;

import U3.X_2;
import U3.t0_2;
import U3.v0_2;

import Y3.h;

import android.content.Context;
import android.content.res.Resources;
import android.media.AudioAttributes;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.camera.core.ProcessingException;
import androidx.camera.view.PreviewView;

import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser$Reader$EndOfFileException;
import com.google.android.gms.internal.measurement.G1_2;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.Stack;
import java.util.concurrent.Executor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import m.b1_2;

import w3.i;

import x3.B_2;
import x3.e_2;

import z.V_2;
import z.e0_2;

/**
 * Wrapper that contains type information for other inner objects.
 *
 */
public final class TypedWrapper implements 
    n_2, 
    X2.a_2, 
    j_2, 
    E.c_2, 
    m_2, 
    i, 
    k_2, 
    V_2, 
    O2.a_2 {

    /**
     * Set once per constructor. A() branches on it, treating 8 separately from all other values.
     */
    public final int type;

    /**
     * Stored object.
     */
    public Object payload;
    
    public static volatile TypedWrapper instance;

    public static TypedWrapper fromString(String value) {
        // Empty strings and strings longer than one character map to UNINITIALIZED; only a single
        // character goes through v0_2.b.
        t0_2 digit = (TextUtils.isEmpty(value)
            || value.length() > 1) ? t0_2.UNINITIALIZED
            : v0_2.b(value.charAt(0));
        return new TypedWrapper(27, digit);
    }

    @Override
    public Object r() {
        // Builds a C2.t_2 from the b1_2 payload. The arguments are reordered: executor fields b,
        // c, d and e first, then handler fields f and g, then h_2.
        Object defaultFactory = C2.t_2.z;
        b1_2 config = (b1_2) this.payload;
        F2.e_2 firstExecutor = (F2.e_2) config.b;
        u_2 firstHandler = (u_2) config.f;
        w_2 secondHandler = (w_2) config.g;
        F2.e_2 secondExecutor = (F2.e_2) config.c;
        F2.e_2 thirdExecutor = (F2.e_2) config.d;
        F2.e_2 fourthExecutor = (F2.e_2) config.e;
        A0.b_2 pool = (A0.b_2) config.h_2;
        return new C2.t_2(firstExecutor, secondExecutor, thirdExecutor, fourthExecutor, firstHandler, secondHandler, pool);
    }

    /**
     * Creates a new instance of the TypedWrapper class.
     *
     * @param type The type of the wrapper.
     * @param payload The object that is wrapped.
     */
    public TypedWrapper(int type, Object payload) {
        this.type = type;
        this.payload = payload;
    }
    
    /**
     * Creates a new instance of the TypedWrapper class for the given X_2 value.
     *
     * @param value The X_2 object that is wrapped.
     */
    public TypedWrapper(X_2 value) {
    type = 28;
        B_2.i(value);
        payload = value;
    }
    
    /**
     * Creates a new instance of the TypedWrapper class for the given text view.
     *
     * @param textView The text view to use.
     */
    public TypedWrapper(TextView textView) {
        this.type = 7;
        R6.n_2.j(textView, "textView cannot be null");
        this.payload = new D0.g_2(textView);
    }

    /**
     * Creates a new instance of the TypedWrapper class holding a G8.n_2 built from the
     * given count, duration and time unit.
     * @param maxThreads the count passed to the wrapped object
     * @param keepAliveTime the duration passed to the wrapped object
     * @param timeUnit the time unit of keepAliveTime
     */
    public TypedWrapper(int maxThreads, long keepAliveTime, TimeUnit timeUnit) {
        this.type = 6;
        f7.j_2.e(timeUnit, "timeUnit");
        this.payload = new G8.n_2(F8.d_2.h_2, maxThreads, keepAliveTime, timeUnit);
    }

    /**
     * Constructs a new TypedWrapper object with the specified audio attributes.
     * @param audioAttributes The audio attributes to use for the created AudioAttributes
     * object.
     */
    public TypedWrapper(M0.f_2 audioAttributes) {
        this.type = 20;
        AudioAttributes.Builder builder = new AudioAttributes.Builder()
            .setContentType(audioAttributes.a)
            .setFlags(audioAttributes.b)
            .setUsage(audioAttributes.c);
        int i = x.a;
        // Field d is applied only when x.a is at least 29, and field e only when it is at least
        // 32; below 29 only content type, flags and usage are set.
        if (i >= 29) {
            M0.c_2.a(builder, audioAttributes.d);
        }
        if (i >= 32) {
            M0.e_2.a(builder, audioAttributes.e);
        }
        this.payload = builder.build();
    }
    
    /**
     * Constructs a new TypedWrapper object holding a cached thread pool.
     * @param threadFactory The thread factory used by the created ThreadPoolExecutor.
     */
    public TypedWrapper(D8.a_2 threadFactory) {
        this.type = 12;
        // A cached-style pool with no core threads, no practical upper bound and a 60 second idle
        // timeout. Because SynchronousQueue holds no tasks, each submission either reuses an idle
        // thread or starts a new one.
        this.payload = new ThreadPoolExecutor(
            0, 
            Integer.MAX_VALUE, 
            60L, 
            TimeUnit.SECONDS,
            new SynchronousQueue(), 
            threadFactory);
    }

    public TypedWrapper(Context context) {
        this.type = 10;
        this.payload = new G1_2(context, 9);
    }

    public TypedWrapper(int type) {
        this.type = type;
        // Type 26 gives the Stack that pushBalanced needs, and 21 gives the G_2 that setFlag uses.
        // Type 29 leaves payload null, and any type not listed gets a HashSet.
        switch (type) {
            case 3:
                Object lock = new Object(); 
                this.payload = new B.d_2(lock);            
                break;
            case 13:
                this.payload = new LinkedHashSet<>();
                break;
            case 18:
                this.payload = new LinkedHashMap();
                break;
            case 21:
                this.payload = new G_2(2);
                break;
            case 26:
                this.payload = new Stack();
                break;
            case 29:
                break;
            default:
                this.payload = new HashSet();
                break;
        }
    }

    @Override
    public Object A(T.i completer) {
        // Type 8 stores the completer in a d_2 payload, and every other type stores it in an E.j_2
        // payload. In both cases the check is passed the condition that the field is still null,
        // so a completer can only be set once.
        switch (type) {
            case 8:
                {
                    d_2 chain = (d_2) this.payload;
                    R6.n_2.k("The result can only set once!", chain.b == null);
                    chain.b = completer;
                    return "FutureChain[" + chain + "]";
                }
            default:
                {
                    E.j_2 future = (E.j_2) this.payload;
                    R6.n_2.k("The result can only set once!", future.f == null);
                    future.f = completer;
                    return "ListFuture[" + this + "]";
                }
        }
    }

    /**
    * Sends the stored location settings request through the client's service.
    * 
    * @param clientObject the client whose service receives the request
    * @param completionObject the task source completed by the callback
    */
    @Override
    public void B(Object clientObject, Object completionObject) {
        // Writes the interface token, a presence flag of 1 followed by the request, the callback
        // binder and a null string. It then transacts code 63 and reads any remote exception from
        // the reply.
        try {
            e_2 client = (f_2) clientObject;
            h completion = (h) completionObject;
            O3.b_2 request = 
                (O3.b_2) this.payload;
            B_2.a(
                "locationSettingsRequest can't be null",
                request != null
            );
            o_2 service = (o_2) client.t();
            K3.e_2 callback = new K3.e_2(completion);
            Parcel obtain = Parcel.obtain();
            obtain.writeInterfaceToken("com.google.android.gms.location.internal.IGoogleLocationManagerService");
            int ignored = K3.c_2
                .a;
            if (request == null) {
                obtain
                    .writeInt(
                        (int) 
                        0
                    );
            } else {
                obtain.writeInt(1);
                request.writeToParcel(
                    obtain, 
                    0
                );
            }
            obtain.writeStrongBinder(callback);
            obtain.writeString(
                null
            );
            Parcel incoming = 
                Parcel.obtain();
            try 
            {
                service.d.transact(
                    63, 
                    obtain, 
                    incoming, 
                    0
                        );
                        incoming.readException();
            } 
            finally 
            {
                obtain
                    .recycle();
                incoming.recycle();
            }
        } 
        catch (Throwable e) 
        {
            // Any throwable, including a checked RemoteException, is rethrown unchanged through
            // sneakyThrow without being declared.
            throw sneakyThrow(e);
        } 
    }

    @Override
    public void f() {}

    @Override
    public void U(Throwable th) {
        O4.b_2.J(
            "SurfaceProcessorNode",
            "Downstream node failed to provide Surface.",
            th);
    }
    
    @Override
    public void e(Object value) {
        t_2 surfaceOutput =
            (t_2) value;
        surfaceOutput.getClass();
        try {
            // Keeps the checked ProcessingException catch below valid.
            if (false) {
                throw (ProcessingException) null;
            }
            J.j_2 surfaceProcessorWithExecutor = 
                (J.j_2) ((A0.b_2) this.payload)
                    .b;
            // When the flag is already set, the output is closed and nothing is submitted.
            if (surfaceProcessorWithExecutor.e.get()) {
                surfaceOutput.close();
                return;
            }
            A.o_2 task =
                new A.o_2(surfaceProcessorWithExecutor, 11, surfaceOutput);
            surfaceProcessorWithExecutor.b(task, new B.t_2(9, surfaceOutput));

        } catch (ProcessingException e) {
            O4.b_2.n(
                    "SurfaceProcessorNode",
                    "Failed to send SurfaceOutput to SurfaceProcessor.",
                    e
            );
        }
    }

    @Override
    public void p(S7.f_2 name, Object value) {}

    @Override
    public void C(S7.f_2 name, S7.b_2 classId, S7.f_2 entryName) {}

    @Override
    public l_2 k(S7.f_2 name) {
        // Only a name whose b() is "b" yields an M7.b_2; every other name returns null.
        if (
            "b"
                .equals(
                    name.b()
                )
        )
            return new M7.b_2(
                this, 
                2
            );
        return null;
    }

    @Override
    public k_2 m(S7.b_2 classId, S7.f_2 name) {
        return null;
    }

    @Override
    public short n() throws IOException {
        // Returns one byte as 0 to 255. End of stream throws instead of returning -1, so callers
        // never see a negative value.
        int read = 
            ((InputStream) this.payload)
                .read();
        if (read != -1) 
        {
            return (short) read;
        }
        throw new DefaultImageHeaderParser$Reader$EndOfFileException();
    }

    public void setFlag(int index, boolean enabled) {
        G_2 flags =
            ((G_2) this.payload);
        // Only enabled equal to true calls a(index) on the flags payload.
        if (enabled)
            flags.a(index);
        else
            flags.getClass();
    }

    public void pushBalanced(T7.e_2 piece) {
        // A piece whose i() is false is split when it is an A_2, pushing its left child before its
        // right child; any other class of such piece throws.
        if (!piece.i()
        ) {
            if (piece instanceof A_2
            ) {
                A_2 rope  = 
                    (A_2) piece;
                pushBalanced(rope.c);
                pushBalanced(rope.d);
            } else
                throw new IllegalArgumentException(
                        org.bouncycastle.jcajce.provider.digest.a_2.d(
                            new StringBuilder(
                                String.valueOf(
                                    piece.getClass()
                                ).length() + 49
                            ),
                            "Has a new type of ByteString been created? Found ",
                            String.valueOf(piece.getClass())
                        )
                );
            return;
        }
        // The search finds the bin for the piece's size. On a miss, insertion point minus one
        // selects the largest entry below the size. For example, if the table held 1, 2, 3, 5, 8
        // and the size were 4, the search returns -4, the index becomes 2, and the next bin is
        // h[3] = 5.
        int binarySearch = 
            Arrays.binarySearch(
                A_2.h,
                piece.size()
            );
        if (binarySearch < 0)
            binarySearch = 
                -(binarySearch + 1) 
                    - 1;
        int depthBinForLength =
          A_2.h[binarySearch + 1];
        Stack stack =
            (Stack) this.payload;
        // When the top is shorter than the next bin, the shorter entries are first merged into
        // left, then joined with the piece. The result keeps absorbing the stack top while the top
        // is shorter than the bin after the merged length.
        if (!stack.isEmpty() && ((T7.e_2) stack
            .peek()).size() < depthBinForLength
        ) {
            int minLength = 
                A_2.h[binarySearch];
            T7.e_2 left =
                (T7.e_2) stack.pop();
            while (!stack.isEmpty() && ((T7.e_2) stack
                    .peek()).size() < minLength
            )
                left = new A_2(
                        (T7.e_2) stack
                            .pop(), 
                            left
                );
            A_2
                merged =
                  new A_2(
                      left, 
                      piece
                  );
            while (!stack.isEmpty()) {
                int index = 
                    Arrays
                        .binarySearch(
                            A_2.h, 
                            merged.b
                        );
                if (index < 0)
                    index = -(index + 1) 
                            - 1;
                int threshold = 
                    A_2
                        .h[index + 1];
                if (
                    ((T7.e_2) stack.peek())
                        .size()
                            >= threshold
                )
                    break;
                merged = 
                    new A_2(
                        (T7.e_2) stack
                                .pop(), 
                        merged
                    );
            }
            stack.push(merged);
                return;
            }
        // A piece that is no shorter than the next bin, or arrives on an empty stack, is pushed
        // unchanged.
        stack.push(piece);
    }

    public void deliverResult(s2.c_2 result) {
        g_2 holder = (g_2) this.payload;
        // The result is stored before the queued entries run, so each b() call can already see it.
        // The queue is cleared afterwards and b is reset to null.
        holder.a = result;
        Iterator iterator = ((LinkedList) holder.c).iterator();
        while (iterator.hasNext()) {
            ((E3.h) iterator.next()).b();
        }
        ((LinkedList) holder.c).clear();
        holder.b = null;
    }

    public void hideView(View view) {
        if (view.getParent() != null) {
            // 8 is View.GONE. The view is hidden only while attached to a parent, but a(0) runs
            // either way.
            view.setVisibility(8);
        }
        ((C4.h) payload).a(0);
    }

    @Override
    public B.B_2 o() {
        return Y_2.c;
    }

    @Override
    public void s(S7.f_2 name, X7.f_2 value) {}

    @Override
    public void t(e0_2 request) {
        // When D3.a_2.z() is false, the request is not handled here; it is handed to the context's
        // executor wrapped together with this.
        if (D3.a_2.z()) {
            O4.b_2.k("PreviewView", "Surface requested by Preview.");
            s_2 camera = request.c;
            ((PreviewView) this.payload).h_2 = camera.i();

            request.b(e0.g_2.d(((PreviewView) this.payload).getContext()), new J.g_2(this, camera, request, 2));

            PreviewView previewView = (PreviewView) this.payload;
            N.l_2 implementation = previewView.b;
            N.h mode = previewView.a;
            // The implementation is rebuilt unless it is already an r_2 and PreviewView.b returns
            // false. When PreviewView.b is true, an N.t_2 with i false and an empty reference is
            // built instead.
            if (!(implementation instanceof r_2) || PreviewView.b(request, mode)) {
                PreviewView preview = (PreviewView) this.payload;
                if (PreviewView.b(request, preview.a)) {
                    PreviewView previewView2 = (PreviewView) this.payload;
                    N.t_2 created = new N.t_2(previewView2, previewView2.c);
                    created.i = false;
                    created.k = new AtomicReference<>();
                    preview.b = created;
                } else {
                    preview.b = new r_2((PreviewView) this.payload, preview.c);
                }
            }
            N.d_2 observer = new N.d_2(camera.i(), ((PreviewView) this.payload).e, ((PreviewView) this.payload).b);
            ((PreviewView) this.payload).f.set(observer);
            G1_2 observable = camera.l();
            Executor executor = e0.g_2.d(((PreviewView) this.payload).getContext());
            // Under the map's lock, any wrapper already stored for the same observer has its a
            // flag cleared before the new wrapper replaces it. Both are then passed to the Q_2
            // task.
            synchronized (((HashMap) observable.c)) {
                S_2 previous = (S_2) ((HashMap) observable.c).get(observer);
                if (previous != null) {
                    previous.a.set(false);
                }
                S_2 wrapper = new S_2(executor, observer);
                ((HashMap) observable.c).put(observer, wrapper);
                D.h.w().execute(new Q_2(observable, previous, wrapper, 0));
            }
            ((PreviewView) this.payload).b.e(request, new J.g_2(this, observer, camera, 3));
            ((PreviewView) this.payload).getClass();
            return;
        }
        e0.g_2.d(((PreviewView) this.payload).getContext()).execute(new A.o_2(this, 16, request));
    }

    @Override
    public int u() throws IOException {
        // Two bytes read in big-endian order. For example, 0x12 then 0x34 give 0x1234 = 4660; the
        // left operand is read first.
        return (this.n() << 8) 
                    | this.n();
    }

    @Override
    public long skip(long toSkip) throws IOException {
        // A negative count skips nothing. When InputStream.skip makes no progress, a single read
        // tells end of stream apart from a stall. The return value is the number actually skipped;
        // for example, skip(10) with 4 bytes left returns 4.
        if (toSkip < 0) {
            return 0L;
        }
        long remaining = toSkip;
        while (remaining > 0) {
            long skipped = 
                ((InputStream) this.payload).skip(
                    remaining
                );
            if (skipped > 0) {
                remaining -= skipped;
            } else {
                int read = 
                    ((InputStream) this.payload)
                        .read();
                if (read != -1) {
                    remaining--;
                } else {
                    break;
                }
            }
        }
        return toSkip - remaining;
    }

    @Override
    public int w(int length, byte[] buffer) throws IOException {
        // Fills buffer from index 0 until length bytes are read or the stream ends. It throws only
        // when nothing was read and the stream ended. For example, length 8 with 5 bytes left
        // returns 5, and length 0 returns 0 without reading.
        int totalBytesRead = 0;
        int bytesRead = 0;
        while (totalBytesRead < length
            && (bytesRead = 
                ((InputStream) this.payload)
                    .read(
                        buffer,
                        totalBytesRead,
                        length - totalBytesRead)
                ) != -1
            ) 
        {
            totalBytesRead += bytesRead;
        }
        if (totalBytesRead == 0 && bytesRead == -1) {
            throw new DefaultImageHeaderParser$Reader$EndOfFileException();
        }
        return totalBytesRead;
    }

    @Override
    public C_2 z(
        C_2 drawable, 
        A2.i options) {
        // A null drawable passes through as null; any other drawable is wrapped with the Resources
        // payload.
        return drawable == null ? 
            null : new J2.d_2(
                (Resources) 
                    this.payload, 
                    drawable
            );
    }

    public TypedWrapper(ArrayList list, A.s_2 asset) {
        type = 1;
        this.payload = asset;
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure makes the cast to T a no-op, so the throwable escapes as is. The return
        // type lets callers write throw at the call site.
        throw (T) thrown;
    }
}
