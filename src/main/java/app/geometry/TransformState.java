/*
 * Mutable translate, mirror and scale values; both scales start at 1.
 */
package app.geometry;

public final class TransformState {
    public float translateX;
    public float translateY;
    public boolean mirrored;
    public float scaleX = 1;
    public float scaleY = 1;
}
