/*
 * Holds one face detection: its bounding box and confidence score, plus a source input size that
 * the constructor always sets to 224.0. equals, hashCode and toString all use these three fields,
 * so two detections match only when box, score and size all agree.
 */
package io.talbevo.sdk;

public final class FaceDetection {
   public final Bounds coordinates;
   public final float score;
   public final double sourceInputSize;

   public FaceDetection(Bounds coordinates, float score) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(coordinates, "coordinates");
      this.coordinates = coordinates;
      this.score = score;
      this.sourceInputSize = 224.0;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof FaceDetection)) {
         return false;
      } else {
         FaceDetection detection = (FaceDetection)other;
         if (!kotlin.jvm.internal.Intrinsics.areEqual(this.coordinates, detection.coordinates)) {
            return false;
         } else if (Float.compare(this.score, detection.score) != 0) {
            return false;
         } else {
            return Double.compare(this.sourceInputSize, detection.sourceInputSize) == 0;
         }
      }
   }

   @Override
   public final int hashCode() {
      int coordinatesHash = this.coordinates.hashCode();
      // Chains the three hashes with the multiplier 31: (boxHash * 31 + scoreHash) * 31 +
      // sizeHash.
      int partialHash = (coordinatesHash * 31 + Float.hashCode(this.score)) * 31;
      return partialHash + Double.hashCode(this.sourceInputSize);
   }

   @Override
   public final String toString() {
      return "FaceDetection(coordinates=" + this.coordinates + ", score=" + this.score + ", sourceInputSize=" + this.sourceInputSize + ')';
   }
}
