/*
 * Immutable pair of doubles, taken from the constructor's last two arguments.
 */
package app.geometry;

public final class DoublePoint {
    public final double x;
    public final double y;

    public DoublePoint(double x, double y, double x2, double y2) {
        this.x = x2;
        this.y = y2;
    }
}
