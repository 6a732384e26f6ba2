/*
 * One object acts as the callback for many interfaces. The integer kind picks which body runs in
 * methods that have several, and target is the object that body casts and works on. Methods with a
 * single body ignore kind. Several branches open a SQLite transaction, mark it successful only
 * after their work, and end it in finally, so an exception ends it unmarked. Kind 10 creates a
 * kind-13 instance to read its query's cursor, which ties execute to apply_2.
 */
package com.solbenix.sibmobileapp.activities;

import B.M_2;
import B.N_2;
import B.Y_2;
import B.x;

import T.i;
import T.j_2;

import U3.J0_2;

import android.content.ClipData;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.Display;
import android.view.View;

import androidx.camera.core.CameraControl;

import com.google.firebase.messaging.s_2;
import com.solbenix.sibmobileapp.activities.financialService.accountToCardTransfer.AccountToCardTransferActivity;
import com.solbenix.sibmobileapp.activities.financialService.accountTransfer.AccountTransferActivity;
import com.solbenix.sibmobileapp.activities.genericServices.GenericActivity;
import com.solbenix.sibmobileapp.activities.userOnboarding.accountNature.AccountNatureActivity;
import com.solbenix.sibmobileapp.activities.userOnboarding.accountNature.UploadSignActivity;

import d1.o_2;

import f1.k_2;

import io.talbevo.sdk.core.AccountRecoveryActivity;
import io.talbevo.sdk.core.FaceSessionActivity;
import io.talbevo.sdk.face.tech5.FacialRecognitionActivity;

import java.util.Collections;
import java.util.HashMap;
import java.util.Set;

import l3.h;

import s.B_2;
import s.E_2;
import s.V_2;
import s.p0_2;
import s.v_2;
import s.y_2;
import s.z_2;

import t.n_2;

import v0.g_2;

import z.O_2;
import z.Q_2;
import z.w_2;

/**
 * Shared callback for several interfaces; the 'kind' field selects which body runs.
 */
public final class MultiActionListener
        implements Y3.c_2, d.b_2, f4.d_2,
                   f1.e_2, m3.a_2, h,
                   j_2, E.a_2, M_2, J4.f_2, w_2
{
    /**
     * Selects the branch in methods with several bodies. In those methods an unlisted value runs
     * the default branch.
     */
    public final int kind;
    /**
     * Each branch casts this to the type it expects. A kind paired with a target of another type
     * throws ClassCastException.
     */
    public final Object target;

    public MultiActionListener(int kind, Object target) {
        this.kind   = kind;
        this.target = target;
    }

    /**
     * Kind 1 configures a tab on the account-to-card transfer screen. Every other kind casts
     * target to AccountTransferActivity.
     */
    public void f(E4.i tab, int position) {
        switch (kind) {
            case 1: AccountToCardTransferActivity.configureTab(
                        (AccountToCardTransferActivity) target, tab, position);
                    return;
            default: AccountTransferActivity.configureTabTitle(
                        (AccountTransferActivity) target, tab, position);
                    return;
        }
    }

    public void g(Display display) {
        o_2 r = (o_2) target;
        if (display != null) {
            // This is the nanoseconds per frame. At 60 Hz, 1E09/60 truncates to 16666666, and the
            // next line gives r.l = 16666666*80/100 = 13333332. Multiplying before dividing keeps
            // the last digits.
            r.k = (long) (1E09 / display.getRefreshRate());
            r.l = r.k * 80L / 100L;
        } else {
            P0.a_2.w("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            // Without a display, both values get -9223372036854775807, which is one above
            // Long.MIN_VALUE.
            r.k = -9223372036854775807L;
            r.l = -9223372036854775807L;
        }
    }

    /**
     * Single body, so kind is ignored.
     */
    @Override public void k(Y3.g_2 task) {
        LoginActivity.onFcmTokenTaskComplete(
                (LoginActivity) target, task);
    }

    /**
     * Kinds 3, 5, 23 and 24 and the default cast o to d.a_2. Kind 6 alone expects a Boolean.
     */
    @Override public void a(Object o) {
        switch (kind) {
            case  3: GenericActivity.onContactPicked(
                         (GenericActivity) target, (d.a_2) o); return;
            case  5: AccountNatureActivity.onUploadSignResult(
                               (AccountNatureActivity) target, (d.a_2) o); return;
            case  6: {
                // Auto-unboxing, so a null o throws NullPointerException here.
                boolean cameraAllowed = (Boolean) o;
                UploadSignActivity.onCameraPermissionResult(
                        (UploadSignActivity) target, cameraAllowed);
               return;
            }
            case 23: AccountRecoveryActivity.a(
                     (AccountRecoveryActivity) target, (d.a_2) o); return;
            case 24: FaceSessionActivity.a(
                     (FaceSessionActivity) target, (d.a_2) o); return;
            default: FacialRecognitionActivity.a(
                         (FacialRecognitionActivity) target, (d.a_2) o); return;
        }
    }

    @Override public Object execute() {

        switch (kind) {
            // All rows of log_event_dropped are read inside a transaction. The result is returned
            // only after the transaction is marked successful.
            case  9: {
                l3.j_2 store = (l3.j_2) target;
                int unused = h3.a_2.e;
                s_2 builder = new s_2(19);
                HashMap map = new HashMap<>();
                SQLiteDatabase db = store.a();
                db.beginTransaction();
                h3.a_2 result;
                try {
                    result = (h3.a_2) l3.j_2.f0(
                            db.rawQuery(
                                    "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                                    new String[0]),
                            new J.g_2(store, map, builder, 9));
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                return result;
            }
            case 10: {
                l3.j_2 store = (l3.j_2) target;
                // Rows with timestamp_ms below this cutoff are selected. For example, if
                // store.b.a() gives 100000 and store.d.d is 40000, the cutoff is 60000. A row at
                // 59999 is counted and deleted, and one at 60000 is kept.
                long cutoff = store.b.a() - store.d.d;
                SQLiteDatabase db = store.a();
                db.beginTransaction();
                try {
                    String[] args = { String.valueOf(cutoff) };
                    // Counts old rows per transport_name before deleting them. Each result row
                    // goes to the kind-13 branch of apply_2. One args array binds both statements,
                    // so the count and the delete use the same cutoff.
                    l3.j_2.f0(
                                    db.rawQuery(
                                            "SELECT COUNT(*), transport_name FROM events"
                                                    + " WHERE timestamp_ms < ? GROUP BY transport_name",
                                            args),
                                    new MultiActionListener(13, store));
                    int deleted = db.delete("events",
                            "timestamp_ms < ?", args);
                    db.setTransactionSuccessful();
                    // The deleted row count is boxed to an Integer as the result. It is returned
                    // only once the transaction is marked successful.
                    return deleted;
                } finally {
                    db.endTransaction();
                }
            }
            case 11: {
                // Here target is a k3.i whose field i holds the store.
                l3.j_2 store = (l3.j_2) ((k3.i) target).i;
                SQLiteDatabase db = store.a();
                db.beginTransaction();
                try {
                    // Both statements share one transaction. Clearing the dropped rows and
                    // stamping last_metrics_upload_ms are marked successful together.
                    db.compileStatement("DELETE FROM log_event_dropped").execute();
                    db.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms="  + store.b.a()).execute();
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                return null;
            }
            default: {
                k3.k_2 scheduler = (k3.k_2) target;
                // For each element that store.i returns, scheduler.c.a is called with 1 and false.
                for (e3.i eventContext : (Iterable<e3.i>) ((l3.j_2) scheduler.b).i(new k_2(4))) {
                    scheduler.c.a(eventContext, 1, false);
                }
                return null;
            }
        }
    }

    @Override public Object A(i completer) {
            // Each branch keeps or passes on the completer and returns a label string right away.
            switch (kind) {
                case 14: {
                    s.i session = (s.i) target;
                    W0.e_2 task = new W0.e_2(session, 16, completer);
                    // The work runs on session.b's executor, with the completer passed to it.
                    session.b.execute(task);
                    return "updateSessionConfigAsync";
                }
                case 16: {
                    v_2 control = (v_2) target;
                    V_2 state = control.a.g;
                    // If state.b is false, the completer fails at once and no request is sent.
                    // control.b.b is set to true on both paths.
                    if (!state.b) {
                        completer.b(new CameraControl.OperationCanceledException("Camera is not active."));
                    } else {
                        x builder = new x();
                        builder.c = state.c;
                        builder.f = true;
                        B.V_2 options = B.V_2.f();
                        CaptureRequest.Key<Integer> key = CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER;
                        // In Camera2, the value 1 for CONTROL_AE_PRECAPTURE_TRIGGER is
                        // CONTROL_AE_PRECAPTURE_TRIGGER_START.
                        Integer trigger = 1;
                        options.n(r.b_2.I(key), trigger);
                        builder.c(new r.b_2(15, Y_2.e(options)));
                        builder.b(new y_2(completer, 2));
                        // A single built request is submitted, with the completer attached through
                        // y_2.
                        state.a.j(Collections.singletonList(builder.d()));
                    }
                    control.b.b = true;
                    return "AePreCapture";
                }
                // Kind 18 only stores the completer on the target.
                case 18: ((B_2) target).a = completer;              return "waitFor3AResult";
                default: {
                    T0.i request = (T0.i) target;
                    request.e = completer;
                    // The label includes the request's toString.
                    return "WaitForRepeatingRequestStart[" + request + "]";
                }
            }
        }

    @Override public void analyze(
            O_2 image) {
               ((w_2) target).analyze(image);
        }

    @Override public N4.d_2 apply(Object holderRef) {
        Boolean flag = (Boolean) holderRef;
        z_2 pipeline =
                (z_2) target;
        N4.d_2 future;
        // A null flag fails Boolean.TRUE.equals, so null takes the same path as false.
        if (Boolean.TRUE.equals(flag)) {
            long timeout = pipeline.f;
            k_2 checker = new k_2(8);
            Set unusedSet = E_2.h;
            B_2 waiter = new B_2(timeout, checker);
            // A waiter is built with pipeline.f and handed to pipeline.c. Its b field is the
            // future returned.
            pipeline.c.a(waiter);
            future = waiter.b;
        } else {
            future = E.h.c;
        }
        return future;
    }

    public Object b(CameraCharacteristics.Key key) {
        return ((n_2) target).a(key);
    }

    @Override public void c(N_2 reader) {
                // Kind 20 passes any non-null image from reader.G() to zslControl.b. An
                // IllegalStateException is logged, not rethrown. Other kinds count the call.
                if (kind ==  20) {
                        p0_2 zslControl =
                                (p0_2) target;
                    try {
                                O_2 image = reader.G();
                                if (image != null) {
                                        zslControl.b.H(image);
                        }
                    } catch (IllegalStateException e) {
                                O4.b_2.m("ZslControlImpl",
                                        "Failed to acquire latest image IllegalStateException = " + e.getMessage());
                    }
                        } else {
            Q_2 counter =
                    (Q_2) target;
                        // Only the increment is guarded by counter.a's monitor. counter.d runs
                        // after the lock is released.
                        synchronized (counter.a) {
                                counter.c++;
                        }
            counter.d(reader);
        }
            }

    @Override public long d(long t) {
        f1.v_2 o = (f1.v_2) target;
        // Scales t by o.e per million and clamps the result to 0 through o.j - 1. For example, t =
        // 2000000 with o.e = 100 gives 200, and with o.j = 150 that is clamped to 149.
        long msTimebase = (t * o.e) / 1_000_000L;
        return P0.x.i(msTimebase, 0L, o.j - 1L);
    }


    public boolean e(
            com.bumptech.glide.e_2 filter, int flags, Bundle req) {

        // The extra step runs only on API 25 or higher and only when bit 1 of flags is set. If the
        // d() call throws, the method returns false before anything is built.
        if (Build.VERSION.SDK_INT >= 25
                && (flags & 1) != 0) {
            try {
                ((g_2) filter.b).d();
            } catch (Exception e) {
                Log.w("InputConnectionCompat",
                        "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }

            Parcelable holder = (Parcelable) ((g_2) filter.b).b();
            // Copies the caller's bundle instead of writing into it. A null req starts from an
            // empty bundle.
            Bundle current  = (req == null) ? new Bundle() : new Bundle(req);
            current.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", holder);
            req = current;
        }

        ClipData clip = new ClipData(
                ((g_2) filter.b).a(),
                new ClipData.Item(((g_2) filter.b).c()));

        androidx.core.view.c_2 builder;
        // API 31 or higher uses J0_2. Older versions fill a d_2 by hand with the same clip and the
        // value 2.
        if (Build.VERSION.SDK_INT >= 31) {
            builder = new J0_2(clip, 2);
        } else {
            androidx.core.view.d_2 compat = new androidx.core.view.d_2();
            compat.b = clip;
            compat.c  = 2;
            builder  = compat;
        }
        builder.C(((g_2) filter.b).f());
        builder.j(req);
        androidx.core.view.f_2 payload = builder.build();
        // Returns true only when Y_2.k gives back null.
        return androidx.core.view.Y_2.k((View) target, payload) == null;
    }

    @Override public Object apply_2(Object o) {
        switch (kind) {
            case 13: {
                Cursor cursor = (Cursor) o;
                l3.j_2 store = (l3.j_2) target;
                // Reads column 0 as the count and column 1 as transport_name. It matches the
                // SELECT built in execute's kind-10 branch.
                while (cursor.moveToNext()) {
                    int count = cursor.getInt(0);
                    String transportName = cursor.getString(1);
                    store.v(count, h3.c_2.MESSAGE_TOO_OLD, transportName);
                }
                return null;
            }
            default: {
                // The default branch only casts o to y1.o_2 and returns it unchanged.
                y1.o_2 value = (y1.o_2) o;
                return value;
            }
        }
    }

}
