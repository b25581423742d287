/*
 * Tracks one ad unit's load state, failure count and load time, and decides when a loaded ad is
 * old enough to refresh.
 */
package app.ads;

public class LoadStatus {

  public int status = -1;
  public long loadIntervalMillis = -1L;
  public long loadedAtMillis = -1L;
  public long totalLoads = 0L;
  public int errorCode = -1;
  public String adUnitId = "";
  public String adType = "";
  public int failedCount = 0;
  /** Wait before the first load; 0 loads at once (the splash screen asks for that). */
  public long loadDelay = 0L;

  public LoadStatus(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public int getErrorCode() {
    return errorCode;
  }

  public String getAdUnitId() {
    return adUnitId;
  }

  /**
   * Example: status 1, loadedAtMillis 1000 and loadIntervalMillis 30000 give true from time 31000
   * on; with a non-positive interval or load time the ad never expires.
   */
  public boolean isExpired() {
    boolean expired = status == 1;
    if (expired
        && loadedAtMillis > 0
        && loadIntervalMillis > 0
        && System.currentTimeMillis() - loadedAtMillis >= loadIntervalMillis) {
      return true;
    }
    return false;
  }

  public void setErrorCode(int errorCode) {
    this.errorCode = errorCode;
  }

  public LoadStatus setAdUnitId(String adUnitId) {
    this.adUnitId = adUnitId;
    return this;
  }

  /**
   * Status 1 records the load time and clears failures; status 2 adds one failure and clears the
   * time; any other value only clears the time.
   */
  public LoadStatus setStatus(int status) {
    this.status = status;
    if (1 == status) {
      failedCount = 0;
      loadedAtMillis = System.currentTimeMillis();
    } else {
      loadedAtMillis = -1;
    }
    if (status == 2) {
      failedCount += 1;
    }
    return this;
  }
}
