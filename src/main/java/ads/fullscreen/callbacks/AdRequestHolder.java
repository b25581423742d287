package ads.fullscreen.callbacks;

import app.ads.LoadStatus;

// This abstract class provides a container for holding an ad request and its associated ad unit ID.
// It is intended to be used as a base class for specific ad request implementations.
public abstract class AdRequestHolder {
    public LoadStatus request = null; // Holds the ad request object
    public String adUnitId = null; // Holds the ad unit ID associated with the request

    // Getter for the ad request object
    public LoadStatus getRequest() {
        return request;
    }

    // Getter for the ad unit ID
    public String getAdUnitId() {
        return adUnitId;
    }
}
