/*
 * Interface with an empty body that declares no methods for implementers.
 */
package app.billing.callback;

public interface SkuCallback {
}
