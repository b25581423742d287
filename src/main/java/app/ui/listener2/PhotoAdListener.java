/*
 * Records on the photo list activity that its small ad has loaded; a failed load leaves adShown
 * unchanged.
 */
package app.ui.listener2;

import com.normeza.remote.control.tv.ui.activity.PhotoListActivity;
import com.normeza.remote.control.tv.ui.ad.Small2AdView;

public class PhotoAdListener implements Small2AdView.Small2AdListener {
    public final PhotoListActivity activity;
    public PhotoAdListener(PhotoListActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onFailed() {

    }

    @Override
    public void onLoaded() {
        activity.adShown = true;
    }
}
