package com.gallavo;

/**
 * Placement and unit ids of every ad. An empty id switches that ad off; testDivice, when set, is
 * added to each AdMob request as a test device.
 */
public class AdCommonVar {
    public static String FbBannerPID = "YOUR_FB_BANNER_PLACEMENT_ID";
    public static String FbNativeBannerPID = "YOUR_FB_NATIVE_BANNER_PLACEMENT_ID";
    public static String FbInterstitialPID = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
    public static String FbInterstitialNativePID = "YOUR_FB_INTERSTITIAL_NATIVE_PLACEMENT_ID";
    public static String FbExitAreaNativePID = "YOUR_FB_EXIT_AREA_NATIVE_PLACEMENT_ID";

    public static String AdmobApplicationId = "YOUR_ADMOB_APPLICATION_ID";
    public static String AdmobBannerPID = "YOUR_ADMOB_BANNER_UNIT_ID";
    public static String AdmobInterstitialPID = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
    public static String AdmobAreaNativePID = "YOUR_ADMOB_AREA_NATIVE_UNIT_ID";
    public static String AdmobExitAreaNativePID = "YOUR_ADMOB_EXIT_AREA_NATIVE_UNIT_ID";
    public static String AdmobNativePID = "YOUR_ADMOB_NATIVE_UNIT_ID";

    public static String testDivice = "";
}
