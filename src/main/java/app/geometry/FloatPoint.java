/*
 * Immutable pair of floats; the constructor's third argument is not stored.
 */
package app.geometry;

public final class FloatPoint {
    public final float x;
    public final float y;

    public FloatPoint(float x, float y, float z) {
        this.x = x;
        this.y = y;
    }
}
