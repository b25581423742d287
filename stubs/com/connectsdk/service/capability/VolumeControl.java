// Stand-in for ConnectSDK (not served by any registry): a TV's volume capability.
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;

public interface VolumeControl {
    void volumeUp(ResponseListener<Object> listener);
    void volumeDown(ResponseListener<Object> listener);
}
