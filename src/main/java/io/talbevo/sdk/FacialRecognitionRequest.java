/*
 * Carries the inputs of a facial recognition step, so they can pass between Android components as
 * a Parcel or through Java serialization. The inputs are a nonce, a session id, a third-step flag,
 * the recognition specification, an enrollment identifier and an enrollment flag. The constructor
 * rejects null for the four object fields. writeToParcel and the nested creator must keep the same
 * field order, because a Parcel stores its values by position only.
 */
package io.talbevo.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import io.talbevo.sdk.core.specifications.FacialRecognitionSpecification;

import java.io.Serializable;

public final class FacialRecognitionRequest implements Parcelable, Serializable {
   public static final Parcelable.Creator<FacialRecognitionRequest> CREATOR = new FacialRecognitionRequestCreator();
   public final String nonce;
   public final String sessionId;
   public final boolean isThirdStepCheckDone;
   public final FacialRecognitionSpecification facialRecognitionSpecification;
   public final String enrollmentIdentifier;
   public final boolean enrollmentEnabled;

   public FacialRecognitionRequest(String nonce, String sessionId, boolean isThirdStepCheckDone, FacialRecognitionSpecification facialRecognitionSpecification, String enrollmentIdentifier, boolean enrollmentEnabled) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(nonce, "nonce");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sessionId, "sessionId");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(facialRecognitionSpecification, "facialRecognitionSpecification");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(enrollmentIdentifier, "enrollmentIdentifier");
      this.nonce = nonce;
      this.sessionId = sessionId;
      this.isThirdStepCheckDone = isThirdStepCheckDone;
      this.facialRecognitionSpecification = facialRecognitionSpecification;
      this.enrollmentIdentifier = enrollmentIdentifier;
      this.enrollmentEnabled = enrollmentEnabled;
   }

   @Override
   public final int describeContents() {
      // Zero means the parcel holds no file descriptors.
      return 0;
   }

   @Override
   public final void writeToParcel(Parcel out, int flags) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(out, "out");
      out.writeString(this.nonce);
      out.writeString(this.sessionId);
      // Booleans are written as 1 or 0. On reading, any non-zero int counts as true.
      out.writeInt(this.isThirdStepCheckDone ? 1 : 0);
      // The specification writes itself inline at this point, so its own CREATOR must read it back
      // at the same position.
      this.facialRecognitionSpecification.writeToParcel(out, flags);
      out.writeString(this.enrollmentIdentifier);
      out.writeInt(this.enrollmentEnabled ? 1 : 0);
   }

   public static final class FacialRecognitionRequestCreator implements Parcelable.Creator {
      @Override
      public final Object createFromParcel(Parcel parcel) {
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");
         // Java evaluates the arguments left to right, which matches the write order. If a string
         // is read back as null, the constructor's null check fails.
         return new FacialRecognitionRequest(parcel.readString(), parcel.readString(), parcel.readInt() != 0, FacialRecognitionSpecification.CREATOR.createFromParcel(parcel), parcel.readString(), parcel.readInt() != 0);
      }

      @Override
      public final Object[] newArray(int size) {
         return new FacialRecognitionRequest[size];
      }
   }
}
