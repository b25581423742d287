// Stand-in for ConnectSDK (not served by any registry): the cast service type the app registers.
package com.connectsdk.service;

public class CastService extends DeviceService {
    public static final String ID = "Chromecast";
}
