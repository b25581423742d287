/*
 * Empty marker interface that declares no methods, so implementers supply nothing.
 */
package app.billing.callback;

public interface BillingCallback {}
