package app.ads.admob;

import ads.fullscreen.callbacks.AdItem;

/**
 * 封装广告请求参数
 */
public class AdMobRequest extends AdItem {
}
