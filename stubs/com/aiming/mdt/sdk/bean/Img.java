// Stand-in for the AdTiming SDK's Img bean (the SDK is not served here).
package com.aiming.mdt.sdk.bean;

public class Img {
    private final String url;
    private final int width;
    private final int height;

    public Img(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
