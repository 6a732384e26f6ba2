/*
 * Packs several unrelated callbacks into one class, where the fixed type value picks the behaviour
 * each interface method runs. a hands a d.a_2 result to one of the per-document NFCActivity read
 * handlers, and apply_2 turns a B1.a_2 into a boxed long. b builds a one-element p_2 array, g
 * rebuilds an i object from the keys of a Bundle, and t supplies a fresh Surface to a z.e0_2
 * request. a, b and g each switch on type over their own set of values, and any value a method
 * does not list falls to that method's default branch. No state is shared beyond the final type
 * field, so the methods can be called in any order.
 */
package app.nfc.ui;

import F4.C_2;

import G8.o_2;

import K1.z_2;

import K4.D_2;
import K4.F_2;
import K4.a0_2;

import M0.A_2;
import M0.H_2;
import M0.K_2;
import M0.M_2;
import M0.W_2;
import M0.h;
import M0.i;
import M0.k_2;
import M0.q_2;
import M0.r_2;
import M0.t_2;
import M0.u_2;
import M0.v_2;
import M0.y_2;

import P0.w_2;
import P0.x;

import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Bundle;
import android.view.Surface;

import f1.p_2;
import f1.s_2;

import io.talbevo.sdk.reader.bhr.id.view.NFCActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.UUID;

import z.V_2;
import z.e0_2;

// One class serving several callbacks; type selects which behaviour each call takes.
public final class BundleDecoderFactory implements d.b_2, J4.f_2, V_2, C_2, s_2, h {
    /**
     * Set once by the constructor and never changed. For example, 21 makes g decode an M0.a_2 and
     * 12 makes b return a K1.a_2, while a value listed by no method reaches every method's default
     * branch.
     */
    public final int type;

    public BundleDecoderFactory(int type) {
        this.type = type;
    }

    @Override // d.b_2
    public void a(Object o) {
        int selected = this.type;
        // The cast runs before the switch, so an argument that is not a d.a_2 throws
        // ClassCastException whatever the type is.
        d.a_2 result = (d.a_2) o;
        // Only types 0, 2, 3, 4, 5, 8, 9, 10, 11 and 17 have their own handler; every other value,
        // such as 1, 6 or 12, reaches the tur readChips handler in the default branch.
        switch (selected) {
            case 0:
                NFCActivity.onReadIdData(result);
                return;
            case 2:
                io.talbevo.sdk.reader.dza.id.view.NFCActivity.onReadNfcData(result);
                return;
            case 3:
                io.talbevo.sdk.reader.gha.id.view.NFCActivity.readDocument(result);
                return;
            case 4:
                io.talbevo.sdk.reader.irq.id.view.NFCActivity.readDocument(result);
                return;
            case 5:
                io.talbevo.sdk.reader.nld.dl.view.NFCActivity.readNfcData(result);
                return;
            case 8:
                io.talbevo.sdk.reader.omn.id.view.NFCActivity.readDocumentData(result);
                return;
            case 9:
                io.talbevo.sdk.reader.passport.view.NFCActivity.readDocumentData(result);
                return;
            case 10:
                io.talbevo.sdk.reader.qat.id.view.NFCActivity.readChipData(result);
                return;
            case 11:
                io.talbevo.sdk.reader.sau.id.view.NFCActivity.onReadNfcData(result);
                return;
            case 17:
                io.talbevo.sdk.reader.sen.id.view.NFCActivity.readNfcData(result);
                return;
            default:
                io.talbevo.sdk.reader.tur.id.view.NFCActivity.readChips(result);
                return;
        }
    }

    @Override // J4.f_2
    public Object apply_2(Object obj) {
        // Only the b field of the argument is read, and anything that is not a B1.a_2 fails the
        // cast with ClassCastException.
        long timeValue = ((B1.a_2) obj).b;
        // Long.MIN_VALUE + 1 is mapped to 0, so callers never receive that value; any other long,
        // negative ones included, is returned boxed and unchanged, e.g. 5000 gives 5000.
        if (timeValue == -9223372036854775807L) {
            return 0L;
        }
        return Long.valueOf(timeValue);
    }

    @Override // f1.s_2
    public p_2[] b() {
        // Each branch creates a new array holding a new instance, so the arrays and their contents
        // are not shared between calls. Types 12 to 16 pick a K1 class, and every other type, 0
        // included, gets an L1.d_2.
        switch (this.type) {
            case 12:
                return new p_2[]{new K1.a_2()};
            case 13:
                return new p_2[]{new K1.c_2()};
            case 14:
                return new p_2[]{new K1.d_2()};
            case 15:
                return new p_2[]{new z_2()};
            case 16:
                // Type 16 builds its K1.D_2 from a w_2 created with 0 and an o_2 that wraps the
                // shared empty K4.V_2.e list.
                w_2 adjuster = new w_2(0L);
                D_2 emptyIterator = F_2.b;
                K4.V_2 emptyList = K4.V_2.e;
                o_2 readerFactory = new o_2(emptyList);
                return new p_2[]{new K1.D_2(adjuster, readerFactory)};
            default:
                return new p_2[]{new L1.d_2()};
        }
    }

    @Override // M0.h
    public i g(Bundle bundle) {
        int selected = this.type;
        // configuration and absent start as null and change only in case 25 when a nested bundle
        // is found, so absent is still null when case 28 reads it.
        M0.C_2 configuration = null;
        Object absent = null;
        boolean valid = true;
        int index = 0;
        // Types 20 to 28 each decode one kind of object; every other type, 0 included, falls to
        // the default branch and decodes an A_2.
        switch (selected) {
            case 20:
                // A missing list gives an empty groups array rather than null. Each element must
                // be a Bundle and is decoded through M0.a_2.q in list order, so a list of 2
                // bundles gives 2 decoded groups.
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(M0.b_2.i);
                M0.a_2[] groups;
                if (parcelableArrayList == null) {
                    groups = new M0.a_2[0];
                } else {
                    groups = new M0.a_2[parcelableArrayList.size()];
                    for (int n = 0; n < parcelableArrayList.size(); n++) {
                        groups[n] = (M0.a_2) M0.a_2.q.g((Bundle) parcelableArrayList.get(n));
                    }
                }
                // When their keys are absent, the resume position and removed count fall back to 0
                // and the duration falls back to Long.MIN_VALUE + 1.
                long resumePosition = bundle.getLong(M0.b_2.j, 0L);
                long duration = bundle.getLong(M0.b_2.k, -9223372036854775807L);
                int removedCount = bundle.getInt(M0.b_2.l, 0);
                return new M0.b_2(groups, resumePosition, duration, removedCount);
            case 21:
                // These reads pass no explicit default, so Bundle returns 0 or false for a missing
                // long, int or boolean.
                long timeUs = bundle.getLong(M0.a_2.i);
                int count = bundle.getInt(M0.a_2.j);
                int originalCount = bundle.getInt(M0.a_2.p);
                ArrayList uriList = bundle.getParcelableArrayList(M0.a_2.k);
                int[] intArray = bundle.getIntArray(M0.a_2.l);
                long[] longArray = bundle.getLongArray(M0.a_2.m);
                long contentResumeOffset = bundle.getLong(M0.a_2.n);
                boolean serverSide = bundle.getBoolean(M0.a_2.o);
                // Missing arrays are replaced by empty ones, so the constructor never receives
                // null arrays. The Uri list is copied into a new array, e.g. a list of 3 gives a
                // length-3 Uri array.
                if (intArray == null) {
                    intArray = new int[0];
                }
                Uri[] uris = uriList == null ? new Uri[0] : (Uri[]) uriList.toArray(new Uri[0]);
                if (longArray == null) {
                    longArray = new long[0];
                }
                // The constructor takes the int array before the Uri array, which is not the order
                // in which they were read.
                return new M0.a_2(timeUs, count, originalCount, intArray, uris, longArray, contentResumeOffset, serverSide);
            case 22:
                Object defaultColorInfo = k_2.h;
                // Each int falls back to -1 when its key is absent, while the byte array stays
                // null if it is missing.
                int colorSpace = bundle.getInt(k_2.i, -1);
                int colorRange = bundle.getInt(k_2.j, -1);
                int colorTransfer = bundle.getInt(k_2.k, -1);
                byte[] staticInfo = bundle.getByteArray(k_2.l);
                int lumaBitdepth = bundle.getInt(k_2.m, -1);
                int chromaBitdepth = bundle.getInt(k_2.n, -1);
                // The constructor takes lumaBitdepth before staticInfo and chromaBitdepth after
                // it, not the order the keys were read in.
                return new k_2(colorSpace, colorRange, colorTransfer, lumaBitdepth, staticInfo, chromaBitdepth);
            case 23:
                M0.q_2 builder = new M0.q_2();
                if (bundle != null) {
                    // The class loader of P0.a_2 is set on the bundle before any getParcelable
                    // call below, so parcelable entries such as the M_2 and M0.o_2 values are
                    // unparceled with it.
                    ClassLoader classLoader = P0.a_2.class.getClassLoader();
                    int apiLevel = x.a;
                    bundle.setClassLoader(classLoader);
                }
                String string = bundle.getString(r_2.K);
                // Each string or number falls back to the matching field of r_2.J when absent, so
                // a bundle holding only some keys yields r_2.J's values with just those keys
                // overridden.
                String idText = string != null ? string : r_2.J.a;
                builder.a = idText;
                String string2 = bundle.getString(r_2.L);
                String labelText = string2 != null ? string2 : r_2.J.b;
                builder.b = labelText;
                String string3 = bundle.getString(r_2.M);
                String languageText = string3 != null ? string3 : r_2.J.c;
                builder.c = languageText;
                builder.d = bundle.getInt(r_2.N, r_2.J.d);
                builder.e = bundle.getInt(r_2.O, r_2.J.e);
                builder.f = bundle.getInt(r_2.P, r_2.J.f);
                builder.g = bundle.getInt(r_2.Q, r_2.J.g);
                String string4 = bundle.getString(r_2.R);
                String codecsText = string4 != null ? string4 : r_2.J.i;
                builder.h = codecsText;
                M_2 formatMetadata = (M_2) bundle.getParcelable(r_2.S);
                if (formatMetadata == null) {
                    formatMetadata = r_2.J.j;
                }
                builder.i = formatMetadata;
                String string5 = bundle.getString(r_2.T);
                String containerMime = string5 != null ? string5 : r_2.J.k;
                builder.j = containerMime;
                String string6 = bundle.getString(r_2.U);
                String sampleMime = string6 != null ? string6 : r_2.J.l;
                builder.k = sampleMime;
                builder.l = bundle.getInt(r_2.V, r_2.J.m);
                ArrayList arrayList = new ArrayList();
                // Entries are stored under indexed keys until the first missing one.
                while (true) {
                    // Keys are r_2.W, an underscore and the index in base 36, so entries 0 to 11
                    // use the suffixes _0 to _9, then _a and _b. Reading stops at the first
                    // missing index, so any entries after a gap are never read.
                    byte[] byteArray = bundle.getByteArray(r_2.W + "_" + Integer.toString(index, 36));
                    if (byteArray == null) {
                        break;
                    }
                    arrayList.add(byteArray);
                    index++;
                }
                builder.m = arrayList;
                // Unlike most fields, this parcelable and the byte array read into builder.u have
                // no fallback and stay null when absent.
                builder.n = (M0.o_2) bundle.getParcelable(r_2.X);
                builder.o = bundle.getLong(r_2.Y, r_2.J.p);
                builder.p = bundle.getInt(r_2.Z, r_2.J.q);
                builder.q = bundle.getInt(r_2.a0, r_2.J.r);
                builder.r = bundle.getFloat(r_2.b0, r_2.J.s_3);
                builder.s = bundle.getInt(r_2.c0, r_2.J.t);
                builder.t = bundle.getFloat(r_2.d0, r_2.J.u);
                builder.u = bundle.getByteArray(r_2.e0);
                builder.v = bundle.getInt(r_2.f0, r_2.J.w);
                Bundle bundle2 = bundle.getBundle(r_2.g0);
                // The nested color bundle is decoded only when present; otherwise builder.w keeps
                // its initial value.
                if (bundle2 != null) {
                    builder.w = (k_2) k_2.o.g(bundle2);
                }
                builder.x = bundle.getInt(r_2.h0, r_2.J.y);
                builder.y = bundle.getInt(r_2.i0, r_2.J.z);
                builder.z = bundle.getInt(r_2.j0, r_2.J.A);
                builder.A = bundle.getInt(r_2.k0, r_2.J.B);
                builder.B = bundle.getInt(r_2.l0, r_2.J.C);
                builder.C = bundle.getInt(r_2.m0, r_2.J.D);
                // Keys o0, p0 and n0 fill E, F and G respectively, so the field letters do not
                // follow the key order.
                builder.E = bundle.getInt(r_2.o0, r_2.J.F);
                builder.F = bundle.getInt(r_2.p0, r_2.J.G);
                builder.G = bundle.getInt(r_2.n0, r_2.J.H);
                return new r_2(builder);
            case 24:
                // valid stays true only when the int under W_2.a is exactly 0. A missing key reads
                // as -1 and so gives false, and the result is handed to P0.a_2.e.
                if (bundle.getInt(W_2.a, -1) != 0) {
                    valid = false;
                }
                P0.a_2.e(valid);
                // s_2.f is read only when the s_2.e flag is true; otherwise the no-argument
                // constructor is used and s_2.f is ignored.
                return bundle.getBoolean(M0.s_2.e, false) ? new M0.s_2(bundle.getBoolean(M0.s_2.f, false)) : new M0.s_2();
            case 25:
                // The id falls back to the empty string when its key is absent.
                String itemId = bundle.getString(H_2.h, "");
                itemId.getClass();
                // Each nested bundle is decoded by its own type's decoder when present. When
                // absent, that type's shared default instance is used, except for the
                // configuration, which stays null.
                Bundle bundle3 = bundle.getBundle(H_2.i);
                A_2 liveConfiguration = bundle3 == null ? A_2.f : (A_2) A_2.l.g(bundle3);
                Bundle bundle4 = bundle.getBundle(H_2.j);
                K_2 mediaMetadata = bundle4 == null ? K_2.I : (K_2) K_2.q0.g(bundle4);
                Bundle bundle5 = bundle.getBundle(H_2.k);
                M0.w_2 clipping = bundle5 == null ? M0.w_2.m : (M0.w_2) v_2.l.g(bundle5);
                Bundle bundle6 = bundle.getBundle(H_2.l);
                M0.D_2 requestMetadata = bundle6 == null ? M0.D_2.c : (M0.D_2) M0.D_2.g.g(bundle6);
                Bundle bundle7 = bundle.getBundle(H_2.m);
                if (bundle7 != null) {
                    configuration = (M0.C_2) M0.C_2.r.g(bundle7);
                    absent = configuration;
                }
                return new H_2(itemId, clipping, configuration, liveConfiguration, mediaMetadata, requestMetadata);
            case 26:
                // Calling getClass() on the Uri makes a missing entry fail at once with
                // NullPointerException, before any t_2 is built.
                Uri uri = (Uri) bundle.getParcelable(t_2.b);
                uri.getClass();
                // The Uri reaches t_2 through an s2.b_2 built with 14 and false, with the Uri
                // stored in its b field.
                s2.b_2 uriHolder = new s2.b_2(14, false);
                uriHolder.b = uri;
                return new t_2(uriHolder);
            case 27:
                u_2 clippingBuilder = new u_2();
                v_2 clippingDefaults = v_2.f;
                long defaultStart = clippingDefaults.a;
                // Start defaults to v_2.f.a and must be zero or more. End defaults to v_2.f.b and
                // must be zero or more or exactly Long.MIN_VALUE, so an end of -5 fails its check.
                // Each check result goes to P0.a_2.e before the value is stored.
                long start = bundle.getLong(v_2.g, defaultStart);
                P0.a_2.e(start >= 0);
                clippingBuilder.a = start;
                long defaultEnd = clippingDefaults.b;
                long end = bundle.getLong(v_2.h, defaultEnd);
                P0.a_2.e(end == Long.MIN_VALUE || end >= 0);
                clippingBuilder.b = end;
                boolean defaultFlagC = clippingDefaults.c;
                // Flags c, d and e fall back to the matching fields of v_2.f, so an empty bundle
                // rebuilds v_2.f's values.
                clippingBuilder.c = bundle.getBoolean(v_2.i, defaultFlagC);
                boolean defaultFlagD = clippingDefaults.d;
                clippingBuilder.d = bundle.getBoolean(v_2.j, defaultFlagD);
                boolean defaultFlagE = clippingDefaults.e;
                clippingBuilder.e = bundle.getBoolean(v_2.k, defaultFlagE);
                return new M0.w_2(clippingBuilder);
            case 28:
                // The scheme string is required: a missing one throws NullPointerException at
                // getClass(), and UUID.fromString throws IllegalArgumentException for a malformed
                // one.
                String schemeText = bundle.getString(y_2.i);
                schemeText.getClass();
                UUID scheme = UUID.fromString(schemeText);
                Uri licenseUri = (Uri) bundle.getParcelable(y_2.j);
                Bundle emptyBundle = Bundle.EMPTY;
                Bundle headersBundle = bundle.getBundle(y_2.k);
                // A missing headers bundle is replaced by Bundle.EMPTY, and the identity test
                // below then picks the shared a0_2.g instead of building a map.
                if (headersBundle == null) {
                    headersBundle = emptyBundle;
                }
                a0_2 emptyHeaders = a0_2.g;
                a0_2 headers;
                if (headersBundle == emptyBundle) {
                    headers = emptyHeaders;
                } else {
                    HashMap<String, String> map = new HashMap<>();
                    if (headersBundle != emptyBundle) {
                        // Only string values are copied: getString returns null for a key holding
                        // any other type, so that key is left out.
                        for (String key : headersBundle.keySet()) {
                            String headerValue = headersBundle.getString(key);
                            if (headerValue != null) {
                                map.put(key, headerValue);
                            }
                        }
                    }
                    headers = a0_2.a(map);
                }
                // All three flags default to false when absent.
                boolean multiSession = bundle.getBoolean(y_2.l, false);
                boolean playClearContent = bundle.getBoolean(y_2.m, false);
                boolean forceDefaultUri = bundle.getBoolean(y_2.n, false);
                ArrayList<Integer> noTrackTypes = new ArrayList<>();
                ArrayList<Integer> integerArrayList = bundle.getIntegerArrayList(y_2.o);
                // An absent track-type list becomes an empty list before F_2.s copies it.
                F_2 trackTypes = F_2.s(integerArrayList != null ? integerArrayList : noTrackTypes);
                byte[] keySetId = bundle.getByteArray(y_2.p);
                M0.x drmBuilder = new M0.x(0);
                drmBuilder.d = scheme;
                // f and g are assigned twice; the later assignments, from the decoded headers and
                // from the track types, are the ones kept.
                drmBuilder.f = emptyHeaders;
                drmBuilder.g = K4.V_2.e;
                drmBuilder.e = licenseUri;
                drmBuilder.f = a0_2.a(headers);
                drmBuilder.a = multiSession;
                drmBuilder.c = forceDefaultUri;
                drmBuilder.b = playClearContent;
                drmBuilder.g = F_2.s(trackTypes);
                // Arrays.copyOf gives the builder its own copy of the key-set id. When it is
                // absent, h gets absent, which is still null in this branch.
                drmBuilder.h = keySetId != null ? Arrays.copyOf(keySetId, keySetId.length) : (byte[]) absent;
                return new y_2(drmBuilder);
            default:
                Object unsetLiveConfiguration = A_2.f;
                // Each long defaults to Long.MIN_VALUE + 1 and each float to -Float.MAX_VALUE when
                // its key is absent.
                long targetOffset = bundle.getLong(A_2.g, -9223372036854775807L);
                long minOffset = bundle.getLong(A_2.h, -9223372036854775807L);
                long maxOffset = bundle.getLong(A_2.i, -9223372036854775807L);
                float minSpeed = bundle.getFloat(A_2.j, -3.4028235E38F);
                float maxSpeed = bundle.getFloat(A_2.k, -3.4028235E38F);
                return new A_2(targetOffset, minOffset, maxOffset, minSpeed, maxSpeed);
        }
    }

    @Override // z.V_2
    public void t(e0_2 request) {
        // A new SurfaceTexture is created on texture name 0 and detached from the GL context. Its
        // buffer size is taken from request.b, e.g. a 1280 by 720 size gives a 1280 by 720 buffer.
        SurfaceTexture surfaceTexture = new SurfaceTexture(0);
        surfaceTexture.setDefaultBufferSize(request.b.getWidth(), request.b.getHeight());
        surfaceTexture.detachFromGLContext();
        Surface surface = new Surface(surfaceTexture);
        // The Surface is handed to the request along with D.h.j() and an A.h built with mode 1,
        // which holds both the surface and its texture so both can be reached from that object.
        request.a(surface, D.h.j(), new A.h(surface, 1, surfaceTexture));
    }
}
