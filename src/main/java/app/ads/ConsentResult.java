/*
 * Carries the object produced by a consent or initialization step, such as the
 * InitializationStatus passed by InitializationListener.
 */
package app.ads;

public class ConsentResult {

  public Object requestResultObject;

  public ConsentResult(
      boolean isConsentFlowComplete,
      boolean rewardedAdsEnabledByRemoteConfig,
      Object requestResultObject) {
    this.requestResultObject = requestResultObject;
  }

}
