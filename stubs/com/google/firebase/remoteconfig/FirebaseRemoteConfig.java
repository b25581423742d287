// Stand-in for Firebase Remote Config (not served by any registry): no server, so a fetch brings no values
// and the app keeps its defaults; it keeps how often it was fetched and activated.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    public int fetches, activations;

    public static FirebaseRemoteConfig getInstance() { return INSTANCE; }

    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        fetches++;
        return new Task<>(true, null);
    }

    public Task<Boolean> activate() {
        activations++;
        return new Task<>(true, false);
    }
}
