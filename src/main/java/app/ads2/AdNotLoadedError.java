/*
 * An ad error in the "GMA" domain that the factory method builds when an ad is shown before it has
 * loaded.
 */
package app.ads2;

import app.ads2.model.AdRequest2;

public class AdNotLoadedError extends AdError {
    public AdNotLoadedError(AdErrorCategory category, String description, Object... errorArguments) {
        super(category, description, errorArguments);
    }

    @Override
    public String getDomain() {
        return "GMA";
    }

    public static AdNotLoadedError createNotLoadedError(AdRequest2 request) {
        String description = String.format("Cannot show ad that is not loaded for placement %s", request.placement);
        // The error arguments carry the placement, the request data and the formatted description,
        // in that order.
        return new AdNotLoadedError(AdErrorCategory.AD_NOT_LOADED_ERROR, description, request.placement, request.data, description);
    }

    /**
     * Delegates with a null description, so getDescription returns null for errors built this way.
     */
    public AdNotLoadedError(AdErrorCategory category, Object... errorArguments) {
        this(category, null, errorArguments);
    }
}
