/*
 * Declares no methods; implementing it adds a type but no behaviour.
 */
package app.billing.callback;

public interface ProductCallback {}
