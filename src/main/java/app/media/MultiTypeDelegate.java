/*
 * Packs many unrelated roles into one class. The constructor chosen sets `kind` and fills the two
 * untyped slots `target` and `extra`, and each method casts those slots to the types its role
 * expects, so a method works only on an instance built for that role. Most interface methods
 * forward type-system queries to static helpers in z.c_2, sometimes combining two of them. Other
 * groups forward image-reader calls to `target`, repost media load events through a handler after
 * remapping ids with R0, keep a grouped circular list with a key map, count and pool per-key
 * locks, cache hashed keys, track camera use-case records in insertion order, parse a WebSocket
 * handshake response, and build method signature strings.
 */
package app.media;

import A2.l_2;

import B.M_2;
import B.N_2;
import B.Q_2;
import B.i0_2;
import B.j0_2;
import B.n0_2;
import B.o0_2;
import B.q0_2;

import C7.C_2;

import C8.G_2;
import C8.f_2;

import K1.F_2;

import L7.p_2;

import P0.g_2;

import R0.e_2;

import R6.n_2;
import R6.o_2;

import T0.S_2;
import T0.U_2;
import T0.Z_2;

import U3.f1_2;

import W0.m_2;

import Z0.r_2;
import Z0.v_2;
import Z0.z_2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaCodec;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.ArrayMap;
import android.util.Pair;
import android.util.Size;
import android.view.Surface;

import androidx.camera.core.CameraUnavailableException;
import androidx.camera.core.InitializationException;

import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.firebase.messaging.s_2;

import f1.H_2;

import f7.j_2;

import j2.A_2;

import j8.K_2;
import j8.O_2;
import j8.P_2;
import j8.a0_2;
import j8.q_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipInputStream;

import k8.t_2;

import kotlin.NoWhenBranchMatchedException;

import l8.h;
import l8.i;

import m.b1_2;

import m8.d_2;

import okhttp3.Headers;

import app.media.a_2;
import app.media.b_2;

import u8.k_2;

import x3.B_2;

import z.Y_2;

/**
 * Implements many interfaces at once; which of them are meaningful depends on the constructor that
 * built the instance.
 */
public class MultiTypeDelegate implements N_2, C_2, l_2, E.c_2, f_2, e_2, z_2, m_2, k8.b_2 {
    /**
     * Role selector set by every constructor; in this class only toString and the single-int
     * constructor switch on it.
     */
    public final int kind;
    /**
     * Primary per-role state: a delegate, a map, a list head, a lock object, a context or a name,
     * cast by each method as its role needs.
     */
    public Object target;
    /**
     * Secondary per-role state; some methods reassign it, as I0 clears the pending request and J0
     * fills the output array.
     */
    public Object extra;

    /**
     * Leaves extra null, so methods that read extra need it set before they run.
     */
    public MultiTypeDelegate(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean A(m8.f_2 constructor) {
        return z.c_2.P(constructor);
    }

    @Override
    public j8.z_2 A0(m8.c_2 type) {
        // Prefers the bound that z.c_2.Y gives for a flexible type; a non-flexible type, or a null
        // bound, falls back to z.c_2.g, whose result goes through j_2.b before it is returned.
        q_2 flexibleType = z.c_2.f(type);
        j8.z_2 bound;
        if (flexibleType != null) {
            bound = z.c_2.Y(flexibleType);
            if (bound != null) {
                return bound;
            }
        }
        bound = z.c_2.g(type);
        j_2.b(bound);
        return bound;
    }

    @Override
    public P_2 B(m8.c_2 type) {
        return z.c_2.h(type);
    }

    @Override
    public void B0(M_2 listener, Executor executor) {
        // The listener is wrapped together with this instance before it is registered on the
        // delegate in target, so callbacks pass through this object.
        A.m_2 forwardingListener = new A.m_2(this, 0, listener);
        ((N_2) this.target).B0(forwardingListener, executor);
    }

    @Override
    public boolean C(O_2 argument) {
        return z.c_2.V(argument);
    }

    @Override
    public void C0(int index, v_2 id, Exception error) {
        Pair pair;
        // R0 maps the child index and id into this holder's space; a null pair means the id is not
        // one of the holder's, and the event is dropped.
        if ((pair = this.R0(index, id)) != null) {
            // extra holds an object whose j field is the handler; the event is handed to its c
            // method as a Q_2 task whose last argument selects the variant, 7 here.
            g_2 handler = (g_2) ((A4.m_2) this.extra).j;
            Q_2 task = new Q_2(this, pair, error, 7);
            ((P0.v_2) handler).c(task);
        }
    }

    @Override
    public int D(m8.b_2 capturedType) {
        return z.c_2.k(capturedType);
    }

    @Override
    public boolean D0(m8.f_2 constructor) {
        return z.c_2.H(constructor);
    }

    @Override
    public O_2 E(m8.c_2 type, int index) {
        return z.c_2.t(type, index);
    }

    @Override
    public d_2 E0(d_2 simpleType) {
        j8.m_2 wrappedType = z.c_2.e(simpleType);
        j8.z_2 innerType;
        // The simple type is replaced by the inner type from z.c_2.b0 only when z.c_2.e reports a
        // wrapper and b0 yields non-null; otherwise the argument comes back unchanged.
        if (wrappedType != null && (innerType = z.c_2.b0(wrappedType)) != null) {
            simpleType = innerType;
        }
        return simpleType;
    }

    /**
     * Answers by runtime type alone, without any z.c_2 helper.
     */
    @Override
    public boolean F(m8.b_2 receiver) {
        return receiver instanceof W7.a_2;
    }

    @Override
    public a0_2 F0(m8.b_2 capturedType) {
        return z.c_2.Z(capturedType);
    }

    @Override
    public z.O_2 G() {
        // The delegate's result is passed through I0, which returns null for a null image and
        // otherwise consumes the pending request.
        return this.I0(((N_2) this.target).G());
    }

    @Override
    public a0_2 G0(d_2 first, d_2 second) {
        return z.c_2.p(this, first, second);
    }

    @Override
    public a0_2 H(ArrayList types) {
        int size = types.size();
        // An empty list is rejected before any work.
        if (size == 0) {
            throw new IllegalStateException("Expected some types".toString());
        }
        a0_2 result;
        // A single type is returned as is, with no intersection.
        if (size != 1) {
            ArrayList lowerBounds = new ArrayList<>(o_2.T(types));
            Iterator iterator = types.iterator();
            boolean hasErrorType = false;
            boolean hasFlexibleType = false;
            while (iterator.hasNext()) {
                a0_2 type = (a0_2) iterator.next();
                // Error status is sticky: once any input is an error type, the result is an error
                // type whose text is the list's toString.
                hasErrorType = hasErrorType || j8.c_2.j(type);
                j8.z_2 simpleType;
                if (type instanceof j8.z_2) {
                    simpleType = (j8.z_2) type;
                } else {
                    if (!(type instanceof q_2)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    // A flexible type contributes its field b as the lower bound and sets the
                    // flexible flag; a type that is neither simple nor flexible throws.
                    simpleType = ((q_2) type).b;
                    hasFlexibleType = true;
                }
                lowerBounds.add(simpleType);
            }
            if (hasErrorType) {
                result = i.c(h.INTERSECTION_OF_ERROR_TYPES, types.toString());
            } else {
                t_2 intersector = t_2.a;
                // Without flexible inputs only the lower bounds are intersected. Otherwise upper
                // bounds from j8.c_2.z are intersected as well and the two results are joined by
                // j8.d_2.j. Example: simple A and B give intersector.b([A, B]).
                if (!hasFlexibleType) {
                    result = intersector.b(lowerBounds);
                } else {
                    ArrayList upperBounds = new ArrayList<>(o_2.T(types));
                    Iterator upperIterator = types.iterator();
                    while (upperIterator.hasNext()) {
                        upperBounds.add(j8.c_2.z((a0_2) upperIterator.next()));
                    }
                    result = j8.d_2.j(intersector.b(lowerBounds), intersector.b(upperBounds));
                }
            }
        } else {
            result = (a0_2) R6.m_2.w0(types);
        }
        return result;
    }

    @Override
    public int H0(m8.c_2 type) {
        return z.c_2.b(type);
    }

    @Override
    public void I(int index, v_2 id, r_2 data) {
        Pair pair;
        if ((pair = this.R0(index, id)) != null) {
            g_2 handler = (g_2) ((A4.m_2) this.extra).j;
            Q_2 task = new Q_2(this, pair, data, 6);
            ((P0.v_2) handler).c(task);
        }
    }

    // Wraps the image together with a tag taken from the pending request, which is then cleared.
    public Y_2 I0(z.O_2 image) {
        if (image == null) {
            return null;
        }
        // A pending request must already be in extra; n_2.k receives the message together with the
        // non-null check.
        n_2.k("Pending request should not be null", (A.q_2) this.extra != null);
        A.q_2 request = (A.q_2) this.extra;
        // Only the first element of the request's list h is used, keyed by the request's g, to
        // form a one-entry tag bundle.
        Pair pair = new Pair<>(request.g, request.h.get(0));
        n0_2 emptyBundle = n0_2.b;
        ArrayMap map = new ArrayMap<>();
        map.put((String) pair.first, pair.second);
        n0_2 tagBundle = new n0_2(map);
        // Clearing extra ties each pending request to one image; the next image reaches the check
        // above with null unless a new request is stored first.
        this.extra = null;
        // The size comes from the image's own width and height, and the metadata combines the tag
        // bundle with image.p().d().
        return new Y_2(image, new Size(image.getWidth(), image.getHeight()), new F.b_2(new L.g_2(null, tagBundle, image.p().d())));
    }

    @Override
    public j8.z_2 J(m8.c_2 type) {
        // Counterpart of A0 that asks z.c_2.q0 for the other bound of a flexible type before the
        // same fallback to z.c_2.g.
        q_2 flexibleType = z.c_2.f(type);
        j8.z_2 bound;
        if (flexibleType != null) {
            bound = z.c_2.q0(flexibleType);
            if (bound != null) {
                return bound;
            }
        }
        bound = z.c_2.g(type);
        j_2.b(bound);
        return bound;
    }

    public void J0(f1.r_2 extractorOutput, F_2 idGenerator) {
        // Walks the formats in target by index, filling the parallel array extra, which the List
        // constructor sized to the same length.
        for (int index = 0; index < ((H_2[]) this.extra).length; ++index) {
            // The generator is advanced first; its field d becomes the id passed to
            // extractorOutput.q for the new output.
            idGenerator.a();
            idGenerator.b();
            H_2 output = extractorOutput.q(idGenerator.d, 3);
            M0.r_2 format = (M0.r_2) ((List) this.target).get(index);
            String mimeType = format.l;
            // Only the two closed-caption MIME types pass P0.a_2.d; any other type is reported
            // with the offending value in the message.
            boolean isClosedCaption = "application/cea-608".equals(mimeType) || "application/cea-708".equals(mimeType);
            P0.a_2.d("Invalid closed caption MIME type provided: " + mimeType, isClosedCaption);
            String id = format.a;
            // A format without its own id takes the generator's e after another b call.
            if (id == null) {
                idGenerator.b();
                id = idGenerator.e;
            }
            // The rebuilt format copies only id, MIME type and the fields d, c, D and n from the
            // source format.
            M0.q_2 builder = new M0.q_2();
            builder.a = id;
            builder.k = mimeType;
            builder.d = format.d;
            builder.c = format.c;
            builder.C = format.D;
            builder.m = format.n;
            output.a(new M0.r_2(builder));
            ((H_2[]) this.extra)[index] = output;
        }
    }

    @Override
    public void K(int index, v_2 id) {
        Pair pair;
        if ((pair = this.R0(index, id)) != null) {
            g_2 handler = (g_2) ((A4.m_2) this.extra).j;
            // Same remapping as C0; the T0.Q_2 variants differ only in their final argument, 0
            // here and 1, 2 and 3 in q, x and v0.
            T0.Q_2 task = new T0.Q_2(this, pair, 0);
            ((P0.v_2) handler).c(task);
        }
    }

    public A_2 K0(Context context, String url, InputStream inputStream, String contentType, String cacheKey) throws IOException {
        // A missing content type is treated as JSON.
        String type = contentType == null ? "application/json" : contentType;
        final boolean contains = type.contains("application/zip");
        b_2 cache = (b_2) this.target;
        a_2 extension;
        A_2 result;
        // Zip is chosen by any zip content type or by a URL path, with the query cut at '?',
        // ending in .lottie; gzip by gzip types or .tgs; everything else is parsed as JSON.
        // Example: a.tgs?v=2 splits to a.tgs and is read as gzip.
        if (contains || type.contains("application/x-zip") || type.contains("application/x-zip-compressed") || url.split("\\?")[0].endsWith(".lottie")) {
            v2.b_2.a();
            extension = a_2.ZIP;
            // With both a cache key and a cache, cache.V first writes the stream to a file, which
            // is parsed and tagged with url; otherwise the network stream is parsed directly with
            // a null key.
            if (cacheKey != null && cache != null) {
                result = j2.n_2.f(context, new ZipInputStream(new FileInputStream(cache.V(url, inputStream, extension))), url);
            } else {
                result = j2.n_2.f(context, new ZipInputStream(inputStream), null);
            }
        } else if (!type.contains("application/gzip") && !type.contains("application/x-gzip") && !url.split("\\?")[0].endsWith(".tgs")) {
            v2.b_2.a();
            extension = a_2.JSON;
            if (cacheKey != null && cache != null) {
                result = j2.n_2.c(new FileInputStream(cache.V(url, inputStream, extension).getAbsolutePath()), url);
            } else {
                result = j2.n_2.c(inputStream, null);
            }
        } else {
            v2.b_2.a();
            extension = a_2.GZIP;
            if (cacheKey != null && cache != null) {
                result = j2.n_2.c(new GZIPInputStream(new FileInputStream(cache.V(url, inputStream, extension))), url);
            } else {
                result = j2.n_2.c(new GZIPInputStream(inputStream), null);
            }
        }

        // Only a successful parse, result.a non-null, promotes the cache file: b_2.J with the flag
        // true rebuilds the written name, and the file is renamed to its path with .temp removed.
        if (cacheKey != null && result.a != null && cache != null) {
            final String fileName = b_2.J(url, extension, true);
            File file = new File(cache.N(), fileName);
            String replace = file.getAbsolutePath().replace(".temp", "");
            File file2 = new File(replace);
            boolean renameTo = file.renameTo(file2);
            file2.toString();
            v2.b_2.a();
            // A failed rename is only reported through v2.b_2.b; the parsed result is still
            // returned.
            if (!renameTo) {
                final StringBuilder sb = new StringBuilder();
                sb.append("Unable to rename cache file ");
                sb.append(file.getAbsolutePath());
                sb.append(" to ");
                sb.append(file2.getAbsolutePath());
                sb.append(".");
                v2.b_2.b(sb.toString());
            }
        }

        return result;
    }

    @Override
    public int L() {
        return ((N_2) this.target).L();
    }

    public void L0(String name, e7.b_2 block) {
        // Runs the block against a fresh builder, then records the return and parameter qualifiers
        // in the builder's map in extra.
        Map map = (LinkedHashMap) ((m5.c_2) this.extra).b;
        K7.o_2 builder = new K7.o_2(this, name);
        block.invoke(builder);
        ArrayList parameters = builder.b;
        ArrayList parameterTypes = new ArrayList<>(o_2.T(parameters));
        for (Q6.g_2 parameter : (ArrayList<Q6.g_2>) parameters) {
            parameterTypes.add((String) parameter.a);
        }
        String returnType = (String) builder.c.a;
        String functionName = builder.a;
        // Parameter types are joined with no separator. A return type longer than one character is
        // wrapped as L...;, and a one-character type stays as is. Example: name foo with no
        // parameters and return java/lang/String gives foo()Ljava/lang/String;.
        String jvmDescriptor = new StringBuilder().append(functionName).append('(')
                .append(R6.m_2.l0(parameterTypes, "", null, null, L7.q_2.c, 30))
                .append(')').append(returnType.length() > 1 ? "L" + returnType + ";" : returnType).toString();
        String internalName = (String) this.target;
        // The class name in target prefixes the descriptor, as in Cls.foo()Ljava/lang/String;.
        String signature = internalName + "." + jvmDescriptor;
        K7.q_2 returnQualifiers = (K7.q_2) builder.c.b;
        ArrayList parameterQualifiers = new ArrayList<>(o_2.T(parameters));
        for (Q6.g_2 parameter : (ArrayList<Q6.g_2>) parameters) {
            parameterQualifiers.add((K7.q_2) parameter.b);
        }
        // A later call with the same signature replaces the earlier entry.
        map.put(signature, new K7.m_2(returnQualifiers, parameterQualifiers));
    }

    @Override
    public boolean M(m8.c_2 receiver) {
        return receiver instanceof K7.g_2;
    }

    // Moves the entry for the key right after the head, then takes its last value.
    public Object M0(D2.j_2 key) {
        HashMap map = (HashMap) this.extra;
        D2.c_2 entry = (D2.c_2) map.get(key);
        // A missing key gets a new entry stored in the map; when an equal key is already mapped,
        // the caller's key object is handed to key.a() and the existing entry is reused.
        if (entry == null) {
            entry = new D2.c_2(key);
            map.put(key, entry);
        } else {
            key.a();
        }

        // Links are c forward and d backward, as toString walks c from head. The entry is unlinked
        // from its neighbours, then spliced between head and the old head.c.
        D2.c_2 previous = entry.d;
        previous.c = entry.c;
        entry.c.d = previous;
        D2.c_2 head = (D2.c_2) this.target;
        entry.d = head;
        entry.c = head.c;
        entry.c.d = entry;
        entry.d.c = entry;
        // Values come off the end of the list; an entry with no values yields null but stays
        // linked. Example: values [x, y] return y and leave [x].
        ArrayList values = entry.b;
        int size = values != null ? values.size() : 0;
        Object value;
        if (size > 0) {
            ArrayList list = entry.b;
            --size;
            value = list.remove(size);
        } else {
            value = null;
        }

        return value;
    }

    @Override
    public boolean N(d_2 simpleType) {
        return z.c_2.Q(simpleType);
    }

    public i0_2 N0() {
        // Entries keep insertion order, so the builder receives field a of each entry whose flag c
        // is set in the order they were added.
        i0_2 builder = new i0_2();
        List names = new ArrayList<>();
        for (Map.Entry entry : (Set<Map.Entry>) ((LinkedHashMap) this.extra).entrySet()) {
            o0_2 info = (o0_2) entry.getValue();
            if (info.c) {
                builder.a(info.a);
                names.add((String) entry.getKey());
            }
        }

        // The log lists the keys of those entries alongside the camera id held in target.
        O4.b_2.k("UseCaseAttachState", "All use case: " + names + " for camera: " + (String) this.target);
        return builder;
    }

    @Override
    public boolean O(d_2 simpleType) {
        return z.c_2.H(z.c_2.o0(simpleType));
    }

    public Collection O0() {
        // A new list is built on every call, so the read-only result is a snapshot of field a for
        // entries whose flag c is set.
        List configs = new ArrayList<>();
        for (Map.Entry entry : (Set<Map.Entry>) ((LinkedHashMap) this.extra).entrySet()) {
            if (((o0_2) entry.getValue()).c) {
                configs.add(((o0_2) entry.getValue()).a);
            }
        }
        return Collections.unmodifiableCollection(configs);
    }

    @Override
    public boolean P(Object resource, File file, A2.i options) {
        // Unwraps the drawable resource to its bitmap and wraps it with the pool in target; the
        // encoder in extra does the writing, and its result is returned.
        Bitmap bitmap = ((BitmapDrawable) ((C2.C_2) resource).get()).getBitmap();
        D2.a_2 bitmapPool = (D2.a_2) this.target;
        J2.d_2 bitmapResource = new J2.d_2(bitmapPool, bitmap);
        return ((l_2) this.extra).P(bitmapResource, file, options);
    }

    public Collection P0() {
        // Same filter as O0 but collects field b of each entry.
        List sessionConfigs = new ArrayList<>();
        for (Map.Entry entry : (Set<Map.Entry>) ((LinkedHashMap) this.extra).entrySet()) {
            if (((o0_2) entry.getValue()).c) {
                sessionConfigs.add(((o0_2) entry.getValue()).b);
            }
        }
        return Collections.unmodifiableCollection(sessionConfigs);
    }

    @Override
    public int Q(A2.i options) {
        return ((l_2) this.extra).Q(options);
    }

    public LinkedHashSet Q0() {
        // Copies the values under the lock object in target, the same lock U0 holds while filling
        // the map, so the set is a snapshot; values that occur twice appear once.
        synchronized (this.target) {
            return new LinkedHashSet<>(((LinkedHashMap) this.extra).values());
        }
    }

    @Override
    public boolean R(d_2 simpleType) {
        j8.z_2 type = z.c_2.g(simpleType);
        return (type != null ? z.c_2.d(this, type) : null) != null;
    }

    // Returns null when the given id is not among the holder's ids.
    public Pair R0(int index, v_2 id) {
        U_2 holder = (U_2) this.target;
        v_2 childId = null;
        // A null id skips the search and yields a pair with a null second element.
        if (id != null) {
            for (int position = 0; position < holder.c.size(); position++) {
                // Ids match on field d alone; the id returned is id.a applied to a pair of the
                // holder's b and the original a.
                if (((v_2) holder.c.get(position)).d == id.d) {
                    Object uid = holder.b;
                    int ignored = Z_2.k;
                    childId = id.a(Pair.create(uid, id.a));
                    break;
                }
            }

            if (childId == null) {
                return null;
            }
        }

        // The index is shifted by the holder's offset d; for example index 2 with d = 5 gives 7.
        return Pair.create(index + holder.d, childId);
    }

    @Override
    public O_2 S(W7.b_2 projection) {
        return z.c_2.e0(projection);
    }

    public void S0(P3.d_2 callback) {
        try {
            if (false) {
                throw (RemoteException) null;
            }
            // The callback is wrapped in P3.f_2, written into a parcel obtained from the delegate
            // in extra and sent with delegate.C; a RemoteException is rethrown as the unchecked
            // RuntimeRemoteException.
            H3.a_2 delegate = (Q3.f_2) this.extra;
            P3.f_2 wrapper = new P3.f_2(callback);
            Parcel parcel = delegate.z();
            L3.d_2.c(parcel, wrapper);
            delegate.C(parcel, 12);
            return;
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public boolean T(a0_2 type) {
        // True when the bounds from A0 and J disagree on z.c_2.Q; for a non-flexible type both
        // fall back to the same z.c_2.g result, which gives false.
        return z.c_2.Q(this.A0(type)) != z.c_2.Q(this.J(type));
    }

    public String T0(A2.f_2 key) {
        String safeKey;
        // The cache in target is read under its own lock. A miss is computed outside that lock, so
        // two threads can both compute and store the same key.
        synchronized ((W2.j_2) this.target) {
            safeKey = (String) ((W2.j_2) this.target).a(key);
        }

        if (safeKey == null) {
            // A digest container is borrowed from the pool in extra and returned in the finally
            // block even if hashing throws.
            E2.i container = (E2.i) ((A0.b_2) this.extra).v();
            try {
                // The key feeds itself into container.a through key.b, and digest() then yields
                // the hash bytes.
                key.b(container.a);
                byte[] digest = container.a.digest();
                // Hex-encodes the digest into the shared buffer.
                char[] hexChars = W2.m_2.b;
                // Every call writes into the same shared buffer, so the string is built inside the
                // lock before another thread can overwrite it.
                synchronized (hexChars) {
                    for (int index = 0; index < digest.length; index++) {
                        byte value = digest[index];
                        int position = index * 2;
                        char[] hexDigits = W2.m_2.a;
                        // Masking with 0xff stops a negative byte from sign-extending before the
                        // shift. Example: byte 0xAB (-85) gives (value & 0xff) >>> 4 = 10 and
                        // value & 0xf = 11, so positions 2i and 2i+1 take table entries 10 and 11.
                        hexChars[position] = hexDigits[(value & 0xff) >>> 4];
                        hexChars[position + 1] = hexDigits[value & 0xf];
                    }
                    safeKey = new String(hexChars);
                }
            } finally {
                ((A0.b_2) this.extra).j(container);
            }
        }

        synchronized ((W2.j_2) this.target) {
            ((W2.j_2) this.target).d(key, safeKey);
            return safeKey;
        }
    }

    @Override
    public void U(Throwable error) {
        ((T.i) this.target).b(error);
    }

    public void U0(b1_2 cameraFactory) throws InitializationException {
        synchronized (this.target) {
            try {
                // Duplicate ids in the factory list collapse through the LinkedHashSet. Each id is
                // logged and then mapped to the camera that cameraFactory.b builds.
                for (String cameraId : new LinkedHashSet<String>((ArrayList) cameraFactory.f)) {
                    O4.b_2.k("CameraRepository", "Added camera: " + cameraId);
                    ((LinkedHashMap) this.extra).put(cameraId, cameraFactory.b(cameraId));
                }
            } catch (CameraUnavailableException e) {
                // A CameraUnavailableException stops the loop; cameras added before it stay in the
                // map.
                throw new InitializationException(e);
            }
        }
    }

    @Override
    public boolean V(d_2 first, d_2 second) {
        return z.c_2.F(first, second);
    }

    public boolean V0(String key) {
        LinkedHashMap entries = (LinkedHashMap) this.extra;
        // An unknown key reports false rather than throwing.
        if (entries.containsKey(key)) {
            return ((o0_2) entries.get(key)).c;
        }

        return false;
    }

    @Override
    public boolean W(m8.f_2 c1, m8.f_2 c2) {
        // Both constructors must be K_2, or the call throws.
        if (!(c1 instanceof K_2)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }

        if (!(c2 instanceof K_2)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }

        // Equal if z.c_2.a says so, else if the axioms in extra accept the pair, else if the map
        // in target sends either one to the other; a null map skips that last check. Example: with
        // the map {X→Y}, both W(X, Y) and W(Y, X) return true.
        if (!z.c_2.a(c1, c2)) {
            K_2 first = (K_2) c1;
            K_2 second = (K_2) c2;
            if (!((k8.c_2) this.extra).a(first, second)) {
                Map matchingConstructors = (Map) this.target;
                if (matchingConstructors != null) {
                    K_2 firstMatch = (K_2) matchingConstructors.get(first);
                    K_2 secondMatch = (K_2) matchingConstructors.get(second);
                    if (firstMatch != null && firstMatch.equals(second) || secondMatch != null && secondMatch.equals(first)) {
                        return true;
                    }
                }

                return false;
            }
        }
        return true;
    }

    // New entries are linked in right before the head, at the end of the list.
    public void W0(D2.j_2 key, Object value) {
        HashMap map = (HashMap) this.extra;
        D2.c_2 entry = (D2.c_2) map.get(key);
        if (entry == null) {
            entry = new D2.c_2(key);
            // The new entry is first linked to itself, then spliced between head.d, the old last
            // entry, and head.
            entry.c = entry;
            entry.d = entry;
            D2.c_2 head = (D2.c_2) this.target;
            entry.d = head.d;
            entry.c = head;
            head.d = entry;
            entry.d.c = entry;
            map.put(key, entry);
        } else {
            // When the key already exists, the passed key object goes to key.a() and the existing
            // entry stays where it is.
            key.a();
        }

        // Values pile up per key; M0 and Y0 take them from the end, so the value added last for a
        // key comes out first.
        if (entry.b == null) {
            entry.b = new ArrayList<>();
        }

        entry.b.add(value);
    }

    @Override
    public void X() {
        ((N_2) this.target).X();
    }

    public void X0(String safeKey) {
        E2.b_2 lock;
        // The count and the map change under this object's monitor; the lock itself is released
        // only after this block.
        synchronized (this) {
            Object value = ((HashMap) this.target).get(safeKey);
            W2.f_2.c(value, "Argument must not be null");
            lock = (E2.b_2) value;
            int interestedThreads = lock.b;
            // Releasing more times than acquired throws before any count changes.
            if (interestedThreads < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + safeKey
                        + ", interestedThreads: " + lock.b);
            }

            // At zero holders the lock leaves the map and is offered back to the pool in extra,
            // which keeps no more than 10.
            if ((lock.b = interestedThreads - 1) == 0) {
                E2.b_2 removed = (E2.b_2) ((HashMap) this.target).remove(safeKey);
                if (!removed.equals(lock)) {
                    throw new IllegalStateException("Removed the wrong lock, expected to remove: " + lock
                            + ", but actually removed: " + removed + ", safeKey: " + safeKey);
                }

                E2.c_2 pool = (E2.c_2) this.extra;
                synchronized (pool.a) {
                    if (pool.a.size() < 10) {
                        pool.a.offer(removed);
                    }
                }
            }
        }

        // Unlock runs after the bookkeeping and outside this object's monitor.
        lock.a.unlock();
    }

    @Override
    public boolean Y(m8.f_2 constructor) {
        return z.c_2.O(constructor);
    }

    // Takes a value from the last non-empty entry, unlinking empty entries on the way.
    public Object Y0() {
        D2.c_2 head = (D2.c_2) this.target;
        // The scan starts at the last entry, head.d, and moves backward toward head.
        D2.c_2 last = head.d;

        while (!last.equals(head)) {
            Object value;
            ArrayList values = last.b;
            int size = values != null ? values.size() : 0;
            if (size > 0) {
                ArrayList list = last.b;
                --size;
                value = list.remove(size);
            } else {
                value = null;
            }

            // A non-null value ends the scan. Otherwise the entry is unlinked, removed from the
            // map and its key handed to key.a() before the scan moves on.
            if (value != null) {
                return value;
            }

            D2.c_2 previous = last.d;
            previous.c = last.c;
            last.c.d = previous;
            HashMap map = (HashMap) this.extra;
            Object key = last.a;
            map.remove(key);
            ((D2.j_2) key).a();
            // Unlinking leaves last.d pointing at the previous entry, so the walk can continue
            // from it.
            last = last.d;
        }

        // Reaching head means no entry yielded a non-null value.
        return null;
    }

    @Override
    public void Z(d_2 simpleType) {
        z.c_2.X(simpleType);
    }

    public void Z0(String key, j0_2 sessionConfig, q0_2 useCaseConfig) {
        LinkedHashMap entries = (LinkedHashMap) this.extra;
        // Only keys already present are updated; the new record keeps the old c and d, so
        // replacing configs does not change those flags.
        if (entries.containsKey(key)) {
            o0_2 info = new o0_2(sessionConfig, useCaseConfig);
            o0_2 previous = (o0_2) entries.get(key);
            info.c = previous.c;
            info.d = previous.d;
            entries.put(key, info);
        }
    }

    @Override
    public void a(int index, v_2 id, Z0.m_2 info, r_2 data, IOException error, boolean wasCanceled) {
        Pair pair;
        if ((pair = this.R0(index, id)) != null) {
            g_2 handler = (g_2) ((A4.m_2) this.extra).j;
            // Load events with info, data, error and a cancel flag use the S_2 task; the T0.P_2
            // variants in b, n0 and z carry info and data with variants 0, 1 and 2.
            S_2 task = new S_2(this, pair, info, data, error, wasCanceled, 0);
            ((P0.v_2) handler).c(task);
        }
    }

    @Override
    public boolean a0(m8.f_2 constructor) {
        return z.c_2.I(constructor);
    }

    public s_2 a1(S7.f_2 name, String desc) {
        String nameString = name.b();
        String signature = nameString.concat(desc);
        p_2 memberSignature = new p_2(signature);
        return new s_2(this, memberSignature);
    }

    @Override
    public void b(int index, v_2 id, Z0.m_2 info, r_2 data) {
        Pair pair = this.R0(index, id);
        if (pair != null) {
            g_2 handler = (g_2) ((A4.m_2) this.extra).j;
            T0.P_2 task = new T0.P_2(this, pair, info, data, 0);
            ((P0.v_2) handler).c(task);
        }
    }

    @Override
    public j8.z_2 b0(j8.m_2 wrappedType) {
        return z.c_2.b0(wrappedType);
    }

    @Override
    public q_2 c(m8.c_2 type) {
        return z.c_2.f(type);
    }

    @Override
    public j8.z_2 c0(m8.c_2 type) {
        return z.c_2.g(type);
    }

    @Override
    public void close() {
        ((N_2) this.target).close();
    }

    @Override
    public void d(int index, v_2 id, int state) {
        Pair pair = this.R0(index, id);
        if (pair != null) {
            g_2 handler = (g_2) ((A4.m_2) this.extra).j;
            P0.i task = new P0.i(this, pair, state, 1);
            ((P0.v_2) handler).c(task);
        }
    }

    @Override
    public k8.i d0(m8.b_2 capturedType) {
        return z.c_2.p0(capturedType);
    }

    @Override
    public void e(Object result) {
        ((T.i) this.target).a((z.p_2) this.extra);
    }

    @Override
    public int e0(t7.P_2 receiver) {
        // The parameter's variance from o0() is converted by n_2.m.
        int variance = receiver.o0();
        return n_2.m(variance);
    }

    @Override
    public boolean f(m8.b_2 capturedType) {
        return z.c_2.U(capturedType);
    }

    @Override
    public int f0(m8.f_2 constructor) {
        return z.c_2.c0(constructor);
    }

    @Override
    public j8.z_2 g(d_2 simpleType, boolean nullable) {
        return z.c_2.r0(simpleType, nullable);
    }

    @Override
    public void g0(d_2 simpleType, m8.f_2 constructor) {
    }

    @Override
    public int getHeight() {
        return ((N_2) this.target).getHeight();
    }

    @Override
    public int getWidth() {
        return ((N_2) this.target).getWidth();
    }

    @Override
    public Collection h(m8.f_2 constructor) {
        return z.c_2.k0(constructor);
    }

    @Override
    public R0.f_2 h0() {
        // The base source comes from the factory in extra, and is wrapped with the application
        // context that the Context constructor stored in target.
        R0.f_2 baseSource = ((e_2) this.extra).h0();
        Context ctx = (Context) this.target;
        return new R0.j_2(ctx, baseSource);
    }

    @Override
    public j8.z_2 i(q_2 flexibleType) {
        return z.c_2.q0(flexibleType);
    }

    @Override
    public boolean i0(t7.P_2 parameter, m8.f_2 constructor) {
        return z.c_2.E(parameter, constructor);
    }

    @Override
    public Surface j() {
        return ((N_2) this.target).j();
    }

    @Override
    public int j0(O_2 argument) {
        return z.c_2.C(argument);
    }

    @Override
    public j8.m_2 k(d_2 simpleType) {
        return z.c_2.e(simpleType);
    }

    @Override
    public a0_2 k0(m8.c_2 type) {
        return z.c_2.a0(type);
    }

    @Override
    public t7.P_2 l(m8.f_2 constructor, int index) {
        return z.c_2.y(constructor, index);
    }

    @Override
    public j8.z_2 l0(d_2 simpleType) {
        return z.c_2.j(simpleType);
    }

    @Override
    public boolean m(d_2 simpleType) {
        return z.c_2.O(z.c_2.o0(simpleType));
    }

    @Override
    public K_2 m0(d_2 simpleType) {
        return z.c_2.o0(simpleType);
    }

    @Override
    public boolean n(m8.f_2 constructor) {
        return z.c_2.J(constructor);
    }

    @Override
    public void n0(int index, v_2 id, Z0.m_2 info, r_2 data) {
        Pair pair = this.R0(index, id);
        if (pair != null) {
            g_2 handler = (g_2) ((A4.m_2) this.extra).j;
            T0.P_2 task = new T0.P_2(this, pair, info, data, 1);
            ((P0.v_2) handler).c(task);
        }
    }

    @Override
    public j8.z_2 o(q_2 flexibleType) {
        return z.c_2.Y(flexibleType);
    }

    @Override
    public void o0(d_2 simpleType) {
        z.c_2.W(simpleType);
    }

    @Override
    public void onFailure(C8.e_2 call, IOException error) {
        ((P8.f_2) this.target).c(error);
    }

    @Override
    public void onResponse(C8.e_2 call, C8.M_2 response) {
        G8.e_2 exchange = response.m;
        G8.l_2 streams;
        try {
            ((P8.f_2) this.target).a(response, exchange);
            streams = exchange.c();
        } catch (IOException e) {
            ((P8.f_2) this.target).c(e);
            D8.b_2.c(response);
            if (exchange != null) {
                exchange.a(true, true, null);
            }
            return;
        }

        Headers headers = response.f;
        int size = headers.size();
        boolean perMessageDeflate = false;
        boolean clientNoContextTakeover = false;
        boolean serverNoContextTakeover = false;
        boolean unknownValues = false;
        Integer clientMaxWindowBits = null;
        Integer serverMaxWindowBits = null;

        // Only Sec-WebSocket-Extensions headers, matched case-insensitively, are read; all of them
        // feed one shared set of flags.
        for (int index = 0; index < size; index++) {
            if (!u8.l_2.E(headers.name(index), "Sec-WebSocket-Extensions", true)) {
                continue;
            }

            String header = headers.value(index);
            int position = 0;
            while (position < header.length()) {
                // Each comma-separated extension ends at extensionEnd, and its name ends at the
                // first ';' before that point.
                int extensionEnd = D8.b_2.g(header, ',', position, 0, 4);
                int extensionTokenEnd = D8.b_2.f(header, ';', position, extensionEnd);
                String extensionToken = D8.b_2.z(position, extensionTokenEnd, header);
                position = extensionTokenEnd + 1;
                // A repeated permessage-deflate, or any other extension name, marks the response
                // as having unknown values.
                if (extensionToken.equalsIgnoreCase("permessage-deflate")) {
                    if (perMessageDeflate) {
                        unknownValues = true;
                    }

                    while (position < extensionEnd) {
                        int parameterEnd = D8.b_2.f(header, ';', position, extensionEnd);
                        // Parameters split at ';' and at their first '='; a parameter without '='
                        // has a null value.
                        int equalsIndex = D8.b_2.f(header, '=', position, parameterEnd);
                        String parameterName = D8.b_2.z(position, equalsIndex, header);
                        String parameterValue;
                        if (equalsIndex < parameterEnd) {
                            parameterValue = D8.b_2.z(equalsIndex + 1, parameterEnd, header);
                            // A quoted value of at least two characters loses its surrounding
                            // quotes, so "10" becomes 10.
                            if (parameterValue.length() >= 2 && u8.d_2.a0(parameterValue, "\"") && u8.l_2.D(parameterValue, "\"")) {
                                parameterValue = parameterValue.substring(1, parameterValue.length() - 1);
                            }
                        } else {
                            parameterValue = null;
                        }

                        position = parameterEnd + 1;
                        // A window-bits parameter that repeats, or whose value is missing or does
                        // not parse through k_2.C, falls through to set unknownValues.
                        if (parameterName.equalsIgnoreCase("client_max_window_bits")) {
                            if (clientMaxWindowBits != null) {
                                unknownValues = true;
                            }

                            if (parameterValue != null) {
                                clientMaxWindowBits = k_2.C(parameterValue);
                            } else {
                                clientMaxWindowBits = null;
                            }

                            if (clientMaxWindowBits != null) {
                                continue;
                            }
                        } else if (parameterName.equalsIgnoreCase("client_no_context_takeover")) {
                            if (clientNoContextTakeover) {
                                unknownValues = true;
                            }

                            if (parameterValue != null) {
                                unknownValues = true;
                            }

                            clientNoContextTakeover = true;
                            continue;
                        } else if (parameterName.equalsIgnoreCase("server_max_window_bits")) {
                            if (serverMaxWindowBits != null) {
                                unknownValues = true;
                            }

                            if (parameterValue != null) {
                                serverMaxWindowBits = k_2.C(parameterValue);
                            } else {
                                serverMaxWindowBits = null;
                            }

                            if (serverMaxWindowBits != null) {
                                continue;
                            }
                        } else if (parameterName.equalsIgnoreCase("server_no_context_takeover")) {
                            if (serverNoContextTakeover) {
                                unknownValues = true;
                            }

                            if (parameterValue != null) {
                                unknownValues = true;
                            }

                            serverNoContextTakeover = true;
                            continue;
                        }

                        // Reached for unrecognised parameter names and for window bits without a
                        // usable value.
                        unknownValues = true;
                    }

                    perMessageDeflate = true;
                    continue;
                }

                unknownValues = true;
            }
        }

        // The parsed extensions are stored on the socket before it is checked whether they are
        // acceptable.
        P8.g_2 extensions = new P8.g_2(perMessageDeflate, clientMaxWindowBits, clientNoContextTakeover, serverMaxWindowBits, serverNoContextTakeover, unknownValues);
        ((P8.f_2) this.target).d = extensions;
        // Unknown values, any client_max_window_bits value, or a server_max_window_bits value that
        // fails the k7.c_2(8, 15, 1) check clear the socket's queue o and start a close with code
        // 1010 under the socket's lock. Example: client_max_window_bits=15 alone leads here.
        if (unknownValues || (clientMaxWindowBits != null || serverMaxWindowBits != null && !new k7.c_2(8, 15, 1).e(serverMaxWindowBits))) {
            P8.f_2 webSocket = (P8.f_2) this.target;
            synchronized (webSocket) {
                webSocket.o.clear();
                webSocket.b(1010, "unexpected Sec-WebSocket-Extensions in response header");
            }
        }

        try {
            // The thread name joins D8.b_2.g, the literal WebSocket and the text from a.g() of the
            // object in extra.
            String threadName = D8.b_2.g + " WebSocket " + ((G_2) this.extra).a.g();
            ((P8.f_2) this.target).d(threadName, streams);
            com.bumptech.glide.e_2 listener = ((P8.f_2) this.target).a;
            Map<String, List<String>> map = response.f.toMultimap();
            // The streams go to the socket, the response headers as a multimap go to the listener
            // through s6.a_2.a, and e() is called last; any exception fails the socket.
            s6.a_2.a(new E.e_2(26, listener, map, false));
            ((P8.f_2) this.target).e();
        } catch (Exception e) {
            ((P8.f_2) this.target).c(e);
        }
    }

    @Override
    public boolean p(d_2 simpleType) {
        return z.c_2.K(simpleType);
    }

    @Override
    public boolean p0(m8.c_2 type) {
        // Requires the constructor from u to pass z.c_2.R while the type itself fails z.c_2.S.
        return z.c_2.R(this.u(type)) && !z.c_2.S(type);
    }

    @Override
    public void q(int index, v_2 id) {
        Pair pair = this.R0(index, id);
        if (pair != null) {
            g_2 handler = (g_2) ((A4.m_2) this.extra).j;
            T0.Q_2 task = new T0.Q_2(this, pair, 1);
            ((P0.v_2) handler).c(task);
        }
    }

    @Override
    public O_2 q0(m8.e_2 arguments, int index) {
        // Accepts a simple type, indexed through z.c_2.t, or an explicit argument list m8.a_2;
        // anything else throws with its runtime class in the message.
        if (arguments instanceof d_2) {
            return z.c_2.t((m8.c_2) arguments, index);
        } else if (arguments instanceof m8.a_2) {
            return (O_2) ((m8.a_2) arguments).get(index);
        } else {
            throw new IllegalStateException(("unknown type argument list type: " + arguments + ", " + f7.t_2.a.b(arguments.getClass())).toString());
        }
    }

    @Override
    public O_2 r(d_2 simpleType, int index) {
        // An out-of-range index gives null instead of throwing; with two arguments only 0 and 1
        // are looked up.
        return index >= 0 && index < z.c_2.b(simpleType) ? z.c_2.t(simpleType, index) : null;
    }

    @Override
    public int r0(m8.e_2 arguments) {
        // Same dispatch as q0, returning the argument count.
        if (arguments instanceof d_2) {
            return z.c_2.b((m8.c_2) arguments);
        } else if (arguments instanceof m8.a_2) {
            return ((m8.a_2) arguments).size();
        } else {
            throw new IllegalStateException(("unknown type argument list type: " + arguments + ", " + f7.t_2.a.b(arguments.getClass())).toString());
        }
    }

    @Override
    public boolean s(m8.f_2 constructor) {
        return z.c_2.R(constructor);
    }

    @Override
    public int s0() {
        return ((N_2) this.target).s0();
    }

    @Override
    public m8.c_2 t(m8.c_2 type) {
        return z.c_2.s0(this, type);
    }

    @Override
    public m8.b_2 t0(d_2 simpleType) {
        return z.c_2.d(this, simpleType);
    }

    @Override
    public String toString() {
        // Only kind 7 has its own form. Each entry from head.c forward prints as {key:count}, and
        // the trailing ", " is cut; two entries give GroupedLinkedMap( {a:2}, {b:0} ), and no
        // entries give GroupedLinkedMap(  ).
        switch (this.kind) {
            case 7: {
                StringBuilder builder = new StringBuilder("GroupedLinkedMap( ");
                boolean hasAtLeastOneEntry = false;
                D2.c_2 current = ((D2.c_2) this.target).c;
                while (!current.equals(this.target)) {
                    builder.append('{');
                    builder.append(current.a);
                    builder.append(':');
                    ArrayList arrayList = current.b;
                    builder.append(arrayList != null ? arrayList.size() : 0);
                    builder.append("}, ");
                    current = current.c;
                    hasAtLeastOneEntry = true;
                }

                if (hasAtLeastOneEntry) {
                    builder.delete(builder.length() - 2, builder.length());
                }
                builder.append(" )");
                return builder.toString();
            }
        }
        return super.toString();
    }

    @Override
    public K_2 u(m8.c_2 type) {
        j8.z_2 simpleType = z.c_2.g(type);
        // Uses the simple form from z.c_2.g when there is one, otherwise A0's bound, and returns
        // that type's constructor through o0.
        return z.c_2.o0(simpleType != null ? simpleType : this.A0(type));
    }

    @Override
    public void u0(m8.c_2 type) {
        z.c_2.f(type);
    }

    @Override
    public a0_2 v(O_2 argument) {
        return z.c_2.A(argument);
    }

    @Override
    public void v0(int index, v_2 id) {
        Pair pair = this.R0(index, id);
        if (pair != null) {
            g_2 handler = (g_2) ((A4.m_2) this.extra).j;
            T0.Q_2 task = new T0.Q_2(this, pair, 3);
            ((P0.v_2) handler).c(task);
        }
    }

    @Override
    public boolean w(m8.c_2 type) {
        j8.z_2 simpleType = z.c_2.g(type);
        // True when the type has a simple form and z.c_2.e finds a wrapper in it; a type with no
        // simple form gives false.
        return (simpleType != null ? z.c_2.e(simpleType) : null) != null;
    }

    @Override
    public m8.e_2 w0(d_2 simpleType) {
        return z.c_2.c(simpleType);
    }

    @Override
    public void x(int index, v_2 id) {
        Pair pair = this.R0(index, id);
        if (pair != null) {
            g_2 handler = (g_2) ((A4.m_2) this.extra).j;
            T0.Q_2 task = new T0.Q_2(this, pair, 2);
            ((P0.v_2) handler).c(task);
        }
    }

    @Override
    public Set x0(d_2 simpleType) {
        return z.c_2.d0(this, simpleType);
    }

    @Override
    public boolean y(m8.f_2 constructor) {
        return z.c_2.G(constructor);
    }

    @Override
    public z.O_2 y0() {
        return this.I0(((N_2) this.target).y0());
    }

    @Override
    public void z(int index, v_2 id, Z0.m_2 info, r_2 data) {
        Pair pair = this.R0(index, id);
        if (pair != null) {
            g_2 handler = (g_2) ((A4.m_2) this.extra).j;
            T0.P_2 task = new T0.P_2(this, pair, info, data, 2);
            ((P0.v_2) handler).c(task);
        }
    }

    @Override
    public k8.a_2 z0(d_2 simpleType) {
        return z.c_2.j0(this, simpleType);
    }

    public MultiTypeDelegate(int kind, Object extra, Object target, boolean unused) {
        this.kind = kind;
        // Same fields as the Object-first constructor, but extra is assigned before target.
        this.extra = extra;
        this.target = target;
    }

    public MultiTypeDelegate(int kind, boolean unused) {
        // Leaves target and extra null.
        this.kind = kind;
    }

    public MultiTypeDelegate(Object target, int kind, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    public MultiTypeDelegate(f1_2 extra) {
        this.kind = 27;
        this.extra = extra;
    }

    public MultiTypeDelegate(androidx.fragment.app.H_2 fragment, Q3.f_2 delegate) {
        this.kind = 19;
        this.extra = delegate;
        // B_2.i is called on the fragment before it is stored in target; the delegate in extra is
        // what S0 sends through.
        B_2.i(fragment);
        this.target = fragment;
    }

    public MultiTypeDelegate(HashMap matchingConstructors, k8.c_2 equalityAxioms, k8.f_2 kotlinTypeRefiner) {
        this.kind = 29;
        // The map becomes target and the axioms become extra, the layout W reads.
        this.target = matchingConstructors;
        this.extra = equalityAxioms;
    }

    public MultiTypeDelegate(List formats) {
        this.kind = 13;
        this.target = formats;
        // The output array has one slot per format and is filled by J0.
        this.extra = new H_2[formats.size()];
    }

    public MultiTypeDelegate(int kind) {
        this.kind = kind;
        switch (kind) {
            case 5:
                this.target = new HashMap<>();
                this.extra = new HashMap<>();
                return;
            // Head node of the circular list and the key-to-entry map used by W0, M0, Y0 and
            // toString.
            case 7:
                this.target = new D2.c_2(null);
                this.extra = new HashMap<>();
                return;
            // Key-to-lock map and lock pool used by X0.
            case 8:
                this.target = new HashMap<>();
                this.extra = new E2.c_2(0);
                return;
            // Key cache and digest container pool used by T0.
            case 9:
                this.target = new W2.j_2(1000L);
                this.extra = X2.d_2.a(10, new A4.e_2(10));
                return;
            case 22:
                this.target = new AtomicReference<>();
                this.extra = new S.f_2();
                return;
            // A lock object and an insertion-ordered map, the layout that Q0 and U0 use.
            default:
                this.target = new Object();
                this.extra = new LinkedHashMap<>();
                new HashSet<>();
                return;
        }
    }

    public MultiTypeDelegate(String cameraId) {
        this.kind = 4;
        // Insertion-ordered records read by V0, Z0, N0, O0 and P0; N0 logs the camera id kept in
        // target.
        this.extra = new LinkedHashMap<>();
        this.target = cameraId;
    }

    public MultiTypeDelegate(Context context) {
        this.kind = 21;
        D1.d_2 baseFactory = new D1.d_2(2);
        // The application context is kept rather than the context passed in.
        this.target = context.getApplicationContext();
        this.extra = baseFactory;
    }

    public MultiTypeDelegate(int code, String label, ArrayList entries, byte[] data) {
        this.kind = 14;
        // A null list becomes an empty list; otherwise target is an unmodifiable view of it.
        this.target = entries == null ? Collections.emptyList() : Collections.unmodifiableList(entries);
        this.extra = data;
    }

    public MultiTypeDelegate(A.l_2 target, HashMap extra, HashMap unusedMap) {
        this.kind = 16;
        this.target = target;
        this.extra = extra;
    }

    public MultiTypeDelegate(Map states) {
        this.kind = 6;
        this.target = states;
        // extra is produced by an i8.l_2 labelled with the given text, passed C7.d_2 bound to this
        // instance.
        this.extra = new i8.l_2("Java nullability annotation states").c(new C7.d_2(1, this));
    }

    public MultiTypeDelegate(MediaCodec.CryptoInfo cryptoInfo) {
        this.kind = 23;
        this.target = cryptoInfo;
        // The crypto info is kept with a fresh Pattern of (0, 0) in extra.
        this.extra = new MediaCodec.CryptoInfo.Pattern(0, 0);
    }

    public MultiTypeDelegate(m5.c_2 builder, String className) {
        this.kind = 15;
        this.extra = builder;
        // The class name becomes the prefix of every signature that L0 records into the builder's
        // map.
        this.target = className;
    }
}
