// Stand-in for ConnectSDK (not served by any registry): what a cast sends to the TV.
package com.connectsdk.core;

public class MediaInfo {
    private final String url;
    private final String mimeType;
    private String title;
    private String description;

    private MediaInfo(Builder b) {
        url = b.url;
        mimeType = b.mimeType;
        title = b.title;
        description = b.description;
    }

    public String getUrl() { return url; }
    public String getMimeType() { return mimeType; }
    public String getTitle() { return title; }
    public String getDescription() { return description; }

    public static class Builder {
        private final String url;
        private final String mimeType;
        private String title;
        private String description;

        public Builder(String url, String mimeType) {
            this.url = url;
            this.mimeType = mimeType;
        }

        public Builder setTitle(String title) { this.title = title; return this; }
        public Builder setDescription(String description) { this.description = description; return this; }
        public MediaInfo build() { return new MediaInfo(this); }
    }
}
