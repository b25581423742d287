/*
 * Loader settings holding the ordered request list that loadAllThen walks.
 */
package ads.fullscreen.callbacks;

import java.util.ArrayList;

public abstract class LoaderConfig<T extends AdItem> extends ExpiringItem {
    public final ArrayList<T> requests = new ArrayList<>();
}
