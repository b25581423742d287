// Stand-in for ConnectSDK (not served by any registry): a TV's service.
package com.connectsdk.service;

public class DeviceService {
    public enum PairingType { NONE, FIRST_SCREEN, PIN_CODE }
}
