// Stand-in for ConnectSDK (not served by any registry): what a cast started on the TV.
package com.connectsdk.service.sessions;

import com.connectsdk.service.capability.listeners.ResponseListener;

public class LaunchSession {
    private final Runnable onClose;

    public LaunchSession(Runnable onClose) {
        this.onClose = onClose;
    }

    public void close(ResponseListener<Object> listener) {
        onClose.run();
        if (listener != null) listener.onSuccess(null);
    }
}
