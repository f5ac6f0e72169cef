// Stand-in for Google Mobile Ads' native NativeAd (play-services-ads is not served here): the
// assets an ad carries; its images are solid-colour drawables of their size.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import java.util.ArrayList;
import java.util.List;

/**
 * Each ad carries one solid-colour image of 320 by 180 instead of images downloaded with the
 * served ad.
 */
public abstract class NativeAd {
    private CharSequence headline;
    private CharSequence body;
    private CharSequence callToAction;
    private List<Image> images = new ArrayList<>();

    NativeAd(CharSequence headline, CharSequence body, CharSequence callToAction) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        images.add(new Image(0xFF3F51B5, 320, 180));
    }

    public static class Image {
        private final Drawable drawable;

        Image(int color, int width, int height) {
            GradientDrawable solid = new GradientDrawable();
            solid.setColor(color);
            solid.setSize(width, height);
            drawable = solid;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }

    public CharSequence getHeadline() {
        return headline;
    }

    public CharSequence getBody() {
        return body;
    }

    public CharSequence getCallToAction() {
        return callToAction;
    }

    public List<Image> getImages() {
        return images;
    }

    public void destroy() {
        headline = null;
        body = null;
        callToAction = null;
        images = new ArrayList<>();
    }
}
