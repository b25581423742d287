/*
 * Tells every listener registered on the cast discovery provider that one service description is
 * gone. It is a Runnable so the report can be posted and run later. The provider comes from the
 * callback's provider field, and each listener receives that provider plus the stored description.
 */
package app.cast.task;

import com.connectsdk.discovery.DiscoveryProviderListener;
import com.connectsdk.discovery.provider.CastDiscoveryProvider;
import com.connectsdk.service.config.ServiceDescription;

/**
 * @description TV发现：通知所有监听者该服务已移除
 */
public final class ServiceRemovalTask implements Runnable {

    public final CastDiscoveryProvider.MediaRouterCallback callback;
    public final ServiceDescription service;

    public ServiceRemovalTask(final CastDiscoveryProvider.MediaRouterCallback callback, final ServiceDescription service) {
        this.callback = callback;
        this.service = service;
    }

    @Override
    public final void run() {
        CastDiscoveryProvider provider = this.callback.provider;
        ServiceDescription serviceDescription = this.service;
        for (DiscoveryProviderListener listener : provider.serviceListeners) {
            listener.onServiceRemoved(provider, serviceDescription);
        }
    }
}
