// Stand-in for the AdTiming SDK's AdInfo bean (the SDK is not served here): a native ad's assets,
// made from the placement id and a running number.
package com.aiming.mdt.sdk.bean;

public class AdInfo {
    private final String placementId;
    private final int number;

    public AdInfo(String placementId, int number) {
        this.placementId = placementId;
        this.number = number;
    }

    public String getTitle() {
        return "AdTiming native " + placementId + " #" + number;
    }

    public String getDesc() {
        return "Body of AdTiming native #" + number;
    }

    public String getCallToActionText() {
        return "Play #" + number;
    }

    public String getIconUrl() {
        return "icon/" + placementId + "/" + number;
    }

    public Img getImg() {
        return new Img("img/" + placementId + "/" + number, 320, 180);
    }
}
