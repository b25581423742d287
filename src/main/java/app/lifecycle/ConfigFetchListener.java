/*
 * Records the Remote Config fetch outcome in fetchStatus, with 1 for success and 2 for failure. It
 * then walks the registered fallbacks: on success it activates the fetched values once per entry,
 * and on failure it calls each entry's onFailure. With an empty fallbacks list, nothing is
 * activated.
 */
package app.lifecycle;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.ads.XorDecoder;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class ConfigFetchListener implements OnCompleteListener<Void> {
    public final BaseApplication app;

    public ConfigFetchListener(BaseApplication app) {
        this.app = app;
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        if (task.isSuccessful()) {
            app.fetchStatus = 1;
        } else {
            app.fetchStatus = 2;
        }

        for (BaseApplication.FailureCallback fallback : app.fallbacks) {
            if (task.isSuccessful()) {
                XorDecoder.xorBytes(new byte[]{}, new byte[]{});
                FirebaseRemoteConfig.getInstance().activate();
            } else {
                fallback.onFailure();
            }
        }
    }
}
