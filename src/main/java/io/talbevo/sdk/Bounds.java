/*
 * Immutable value holding a box's minimum and maximum corners plus a width, height and area, all
 * stored exactly as passed and never checked against each other. Equality and hashing cover all
 * seven fields.
 */
package io.talbevo.sdk;

public final class Bounds {
    public final double area;
    public final double height;
    public final double width;
    public final double xMax;
    public final double xMin;
    public final double yMax;
    public final double yMin;

    public Bounds(double xMin, double yMin, double xMax, double yMax, double width, double height, double area) {
        this.xMin = xMin;
        this.yMin = yMin;
        this.xMax = xMax;
        this.yMax = yMax;
        this.width = width;
        this.height = height;
        this.area = area;
    }

    /**
     * Fields are compared with Double.compare, so two NaN values count as equal while 0.0 and -0.0
     * do not, which keeps equals consistent with hashCode.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Bounds)) {
            return false;
        }
        Bounds bounds = (Bounds) obj;
        if (Double.compare(this.xMin, bounds.xMin) != 0 || Double.compare(this.yMin, bounds.yMin) != 0 || Double.compare(this.xMax, bounds.xMax) != 0 || Double.compare(this.yMax, bounds.yMax) != 0 || Double.compare(this.width, bounds.width) != 0 || Double.compare(this.height, bounds.height) != 0 || Double.compare(this.area, bounds.area) != 0) {
            return false;
        }
        return true;
    }

    /**
     * Folds the seven field hashes with multiplier 31, starting from xMin, so equal instances hash
     * alike.
     */
    @Override
    public final int hashCode() {
        return Double.hashCode(this.area) + ((Double.hashCode(this.height) + ((Double.hashCode(this.width) + ((Double.hashCode(this.yMax) + ((Double.hashCode(this.xMax) + ((Double.hashCode(this.yMin) + (Double.hashCode(this.xMin) * 31)) * 31)) * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        // The text is labelled Coordinates, not Bounds.
        return "Coordinates(xMin=" + this.xMin + ", yMin=" + this.yMin + ", xMax=" + this.xMax + ", yMax=" + this.yMax + ", width=" + this.width + ", height=" + this.height + ", area=" + this.area + ')';
    }
}
