// Stand-in for Facebook Audience Network's NativeAd (not served here): its texts are made from the
// placement id and a running number, its images are solid colours, and the views registered for
// interaction report clicks.
package com.facebook.ads;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

/**
 * Texts are built from the placement id and a running number and no impression is ever logged;
 * Audience Network serves real assets and reports onLoggingImpression.
 */
public class NativeAd implements Ad {
    private final String placementId;
    private AdListener listener;
    private int number;

    public enum MediaCacheFlag {
        ALL
    }

    public static class Image {
        private final String url;
        private final int width;
        private final int height;

        public Image(String url, int width, int height) {
            this.url = url;
            this.width = width;
            this.height = height;
        }
    }

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * The media cache flag is ignored here; Audience Network uses it to prefetch media.
     */
    public void loadAd(MediaCacheFlag flag) {
        Loads.load(placementId, new Loads.Result() {
            @Override
            public void filled(int n) {
                number = n;
                listener.onAdLoaded(NativeAd.this);
            }

            @Override
            public void failed(AdError error) {
                listener.onError(NativeAd.this, error);
            }
        });
    }

    public String getAdTitle() {
        return number == 0 ? null : "Facebook native " + placementId + " #" + number;
    }

    public String getAdBody() {
        return number == 0 ? null : "Body of Facebook native #" + number;
    }

    public String getAdCallToAction() {
        return number == 0 ? null : "Install #" + number;
    }

    public Image getAdIcon() {
        return number == 0 ? null : new Image("icon/" + placementId + "/" + number, 50, 50);
    }

    public Image getAdCoverImage() {
        return number == 0 ? null : new Image("cover/" + placementId + "/" + number, 320, 180);
    }

    public void registerViewForInteraction(View view, List<View> clickableViews) {
        for (View clickable : clickableViews) {
            clickable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClicked(NativeAd.this);
                }
            });
        }
    }

    public void destroy() {
        number = 0;
    }

    /**
     * There is no network: the image is a solid colour of its size, the colour taken from its url.
     */
    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
        if (image == null) {
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(0xFF000000 | String.valueOf(image.url).hashCode());
        drawable.setSize(image.width, image.height);
        imageView.setImageDrawable(drawable);
    }
}
