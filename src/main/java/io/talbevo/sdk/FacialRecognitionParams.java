/*
 * Bundles the inputs for a facial-recognition step so they can pass between Android components as
 * a Parcelable or be serialized: a nonce, a session id, liveness and flash switches, and a
 * specification object. writeToParcel and ParamsCreator.createFromParcel must stay in lockstep.
 * Both handle the fields in the order nonce, sessionId, hasLiveness, specification, hasFlash, and
 * the specification writes and reads its own portion in the middle.
 */
package io.talbevo.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import io.talbevo.sdk.core.specifications.FacialRecognitionSpecification;

import java.io.Serializable;

public final class FacialRecognitionParams implements Parcelable, Serializable {
    public static final Creator<FacialRecognitionParams> CREATOR = new ParamsCreator();
    public final String nonce;
    public final String sessionId;
    public final boolean hasLiveness;
    public final FacialRecognitionSpecification facialRecognitionSpecification;
    public final boolean hasFlash;

    public FacialRecognitionParams(String nonce, String sessionId, boolean hasLiveness, FacialRecognitionSpecification facialRecognitionSpecification, boolean hasFlash) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(nonce, "nonce");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(facialRecognitionSpecification, "facialRecognitionSpecification");
        this.nonce = nonce;
        this.sessionId = sessionId;
        this.hasLiveness = hasLiveness;
        this.facialRecognitionSpecification = facialRecognitionSpecification;
        this.hasFlash = hasFlash;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.nonce);
        parcel.writeString(this.sessionId);
        // Booleans are written as the ints 1 or 0, and the reader treats any non-zero int as true.
        parcel.writeInt(this.hasLiveness ? 1 : 0);
        this.facialRecognitionSpecification.writeToParcel(parcel, flags);
        parcel.writeInt(this.hasFlash ? 1 : 0);
    }

    public static final class ParamsCreator implements Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");
            String readString = parcel.readString();
            String readString2 = parcel.readString();
            // Java evaluates arguments left to right, so the reads happen in the same order as the
            // writes. A null string read from the parcel fails the constructor's non-null check.
            return new FacialRecognitionParams(readString, readString2, parcel.readInt() != 0, FacialRecognitionSpecification.CREATOR.createFromParcel(parcel), parcel.readInt() != 0);
        }

        @Override
        public final Object[] newArray(int i) {
            return new FacialRecognitionParams[i];
        }
    }
}
