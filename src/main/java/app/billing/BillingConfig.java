/*
 * Holds the base64 X.509 RSA public key that BillingManager uses to verify purchase signatures.
 */
package app.billing;

public class BillingConfig  {


    public final String publicKey;




    public BillingConfig(String publicKey) {
        this.publicKey = publicKey;

    }

}
