/*
 * Declares an empty class with no fields, methods or supertype beyond Object.
 */
package app.media.detail;

public class EmptyMarker {
}
