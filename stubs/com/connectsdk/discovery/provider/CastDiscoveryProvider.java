// Stand-in for ConnectSDK (not served by any registry): the discovery provider the app registers.
package com.connectsdk.discovery.provider;

public class CastDiscoveryProvider {
}
