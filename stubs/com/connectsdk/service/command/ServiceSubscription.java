// Stand-in for ConnectSDK (not served by any registry): a listener's subscription to a TV's events; unsubscribe() ends it.
package com.connectsdk.service.command;

public interface ServiceSubscription<T> {
    void unsubscribe();
}
