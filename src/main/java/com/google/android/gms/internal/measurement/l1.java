/*
 * Holds four lists, two typed k2_2 and two typed m2_2, and each starts out pointing at a shared
 * static value. Static helpers either append a caller's list to one field or point that field back
 * at its shared starting value. Getters expose each list or its size. g dispatches numbered
 * requests: it can build a new instance, build a k1_2 around the default instance, describe the
 * fields, return the default instance, or lazily create a parser.
 */
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.List;

public final class l1 extends f2_2 {
    /**
     * The single default instance. E and case 4 of g return it, D builds from it, and the class
     * passes it to f2_2.j when the class loads.
     */
    private static final l1 zzc = new l1();
    private k2_2 zze;
    private k2_2 zzf;
    private m2_2 zzg;
    private m2_2 zzh;
    /**
     * Declared volatile so that the double-checked locking in case 5 of g publishes the parser to
     * other threads only once it is fully constructed.
     */
    private static volatile y2_2 zzd;

    static {
        f2_2.j(l1.class, zzc);
    }

    /**
     * Both pairs of fields share one static starting value each, so a fresh instance allocates no
     * lists of its own.
     */
    public l1() {
        k2_2 emptyPrimitiveList = q2_2.d;
        this.zze = emptyPrimitiveList;
        this.zzf = emptyPrimitiveList;
        m2_2 emptyMessageList = A2_2.d;
        this.zzg = emptyMessageList;
        this.zzh = emptyMessageList;
    }

    /**
     * The getClass() call only forces a NullPointerException for a null message before the field
     * is reset; t, w and y follow the same pattern for zze, zzf and zzg.
     */
    public static void B(l1 message) {
        message.getClass();
        message.zzh = A2_2.d;
    }

    /**
     * Before appending, the flag a on the current zzh list is read. When it is false, the field is
     * first replaced with f2_2.e(current), so Q1_2.b always appends into whatever the field holds
     * after that step. s, v and z repeat these steps for zze, zzf and zzg, with s and v using
     * f2_2.f instead.
     */
    public static void C(l1 message, List list) {
        m2_2 zzh;
        m2_2 current = zzh = message.zzh;
        if (!((S1)current).a) {
            message.zzh = f2_2.e(current);
        }
        Q1_2.b(list, message.zzh);
    }

    /**
     * Casts the result of m() on the default instance to k1_2, which throws ClassCastException if
     * m returns any other type.
     */
    public static k1_2 D() {
        return (k1_2)zzc.m();
    }

    public static l1 E() {
        return zzc;
    }

    public static void s(l1 message, List list) {
        k2_2 zze;
        k2_2 current = zze = message.zze;
        if (!((S1)current).a) {
            message.zze = f2_2.f(current);
        }
        Q1_2.b(list, message.zze);
    }

    public static void t(l1 message) {
        message.getClass();
        message.zze = q2_2.d;
    }

    public static void v(l1 message, List list) {
        k2_2 zzf;
        k2_2 current = zzf = message.zzf;
        if (!((S1)current).a) {
            message.zzf = f2_2.f(current);
        }
        Q1_2.b(list, message.zzf);
    }

    public static void w(l1 message) {
        message.getClass();
        message.zzf = q2_2.d;
    }

    public static void y(l1 message) {
        message.getClass();
        message.zzg = A2_2.d;
    }

    public static void z(l1 message, ArrayList list) {
        m2_2 zzg;
        m2_2 current = zzg = message.zzg;
        if (!((S1)current).a) {
            message.zzg = f2_2.e(current);
        }
        Q1_2.b(list, message.zzg);
    }

    public final int A() {
        return this.zze.size();
    }

    public final m2_2 F() {
        return this.zzg;
    }

    public final List G() {
        return this.zzf;
    }

    public final m2_2 H() {
        return this.zzh;
    }

    public final List I() {
        return this.zze;
    }

    @Override
    public final Object g(int operationType) {
        // operationType is 1-based: it is shifted down by one to index the q1_2.a table, and that
        // entry selects the case. For example, operationType 5 reads q1_2.a[4]. An entry outside 1
        // to 7 reaches the default branch and throws UnsupportedOperationException.
        switch (q1_2.a[operationType - 1]) {
            case 1: {
                return new l1();
            }
            case 2: {
                return new k1_2(l1.zzc);
            }
            case 3: {
                Object[] objectArray = new Object[]{"", "", "", Y0_2.class, "", n1_2.class};
                l1 defaultInstance = l1.zzc;
                return new C2_2(defaultInstance, "", objectArray);
            }
            case 4: {
                return zzc;
            }
            case 5: {
                // Lazily created parser, guarded by double-checked locking
                y2_2 parser = zzd;
                if (parser == null) {
                    synchronized (l1.class) {
                        // The field is read again under the lock because another thread may have
                        // stored a parser between the first check and taking the lock. Without the
                        // second read, two parsers could be created and one would overwrite the
                        // other.
                        parser = zzd;
                        if (parser == null) {
                            parser = new g2(8);
                            zzd = parser;
                        }
                    }
                }
                return parser;
            }
            case 6: {
                return (byte)1;
            }
            case 7: {
                return null;
            }
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }

    /**
     * r, u, x and A report the current sizes of zzg, zzf, zzh and zze. After one of the reset
     * helpers runs, they report the size of the shared starting value.
     */
    public final int r() {
        return this.zzg.size();
    }

    public final int u() {
        return this.zzf.size();
    }

    public final int x() {
        return this.zzh.size();
    }
}
