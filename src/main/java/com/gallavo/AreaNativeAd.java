package com.gallavo;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Base for area native ads. It provides a fixed-size RelativeLayout that subclasses fill in
 * through load, registerAd and their own layout id.
 */
public abstract class AreaNativeAd {
    protected int mWidth = 320;
    protected int mHeight = 210;
    protected RelativeLayout mRelativeLayout;

    /**
     * The 320 by 210 defaults go through ScreenSize.getDimen before they are applied, so after
     * construction mWidth and mHeight hold the converted sizes.
     */
    protected AreaNativeAd(Context context) {
        mRelativeLayout = new RelativeLayout(context);
        mWidth = ScreenSize.getDimen(context, mWidth);
        mHeight = ScreenSize.getDimen(context, mHeight);
        mRelativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(mWidth, mHeight));
    }


    /**
     * Removes the container from any current parent first, because Android refuses to add a view
     * that already has a parent.
     */
    public ViewGroup getView(){
        ViewGroup parent = (ViewGroup) mRelativeLayout.getParent();
        if (parent != null) {
            parent.removeView(mRelativeLayout);
        }
        return mRelativeLayout;
    }

    public abstract void load();

    public abstract void registerAd();

    public abstract int getLayoutId();
}
