/*
 * Subtype of LoadCallback that adds no members and serves as a type bound.
 */
package ads.fullscreen.callbacks;

public interface LoadCallbackBase<T> extends LoadCallback<T> {
}
