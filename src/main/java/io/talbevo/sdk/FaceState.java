/*
 * Value object for one detected face landmark: the landmark, its bounds and its detection score,
 * plus a fixed source input size of 224.0. equals compares all four fields. Float.compare and
 * Double.compare make NaN equal NaN and 0.0 differ from -0.0. hashCode folds the same fields with
 * multiplier 31.
 */
package io.talbevo.sdk;

public final class FaceState {

    /**
     * Specific [FaceLandmark]
     */
    public final FaceLandmark facePart;
    /**
     * Detection [Bounds]
     */
    public final Bounds coordinates;
    /**
     * Detection score
     */
    public final float score;
    /**
     * Size of the source input image
     */
    public final double sourceInputSize;

    public FaceState(FaceLandmark facePart, Bounds coordinates, float score) {
        // A null landmark or null bounds is rejected here. That lets equals and hashCode call
        // methods on both fields without null checks.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(facePart, "facePart");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(coordinates, "coordinates");
        this.facePart = facePart;
        this.coordinates = coordinates;
        this.score = score;
        // Every instance gets 224.0, so this field never tells two instances apart in equals.
        this.sourceInputSize = 224.0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FaceState)) {
            return false;
        }
        FaceState recognition = (FaceState) o;
        if (!(this.facePart == recognition.facePart)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.coordinates, recognition.coordinates)) {
            return false;
        }
        if (Float.compare(this.score, recognition.score) != 0) {
            return false;
        }
        return Double.compare(this.sourceInputSize, recognition.sourceInputSize) == 0;
    }

    @Override
    public int hashCode() {
        // Computed as ((facePart * 31 + coordinates) * 31 + score) * 31 + sourceInputSize, using
        // each field's own hash.
        return Double.hashCode(this.sourceInputSize) +
                ((Float.hashCode(this.score) + ((this.coordinates.hashCode() + (this.facePart.hashCode() * 31)) * 31)) * 31);
    }

    public String toString() {
        return "FaceState(facePart=" + this.facePart + ", coordinates=" + this.coordinates + ", score=" + this.score + ", sourceInputSize=" + this.sourceInputSize + ')';
    }
}
