/*
 * Supplies fixed ad configuration as JSONObjects parsed from literals held in code. These cover
 * Facebook, AdMob and Vungle unit ids, per-slot weights and gap values. Each getter parses its own
 * literal on every call, so each caller gets a new object and may change it without affecting
 * later calls. A parse failure is printed and sent to ToolBox.loge, and the getter then returns
 * null.
 */
package com.tool.json;

import com.tool.log.ToolBox;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONTools {

    public static JSONObject getFbUnitIdAndSettings() {
        String jsonString = "{\"FbBanner\":\"YOUR_FB_BANNER_PLACEMENT_ID\",\"FbNativeBanner\":\"YOUR_FB_NATIVE_BANNER_PLACEMENT_ID\",\"FbInterstitial\":\"YOUR_FB_INTERSTITIAL_PLACEMENT_ID\",\"FbInterstitialNative\":\"YOUR_FB_INTERSTITIAL_NATIVE_PLACEMENT_ID\",\"AreaFbNativeAd\":\"YOUR_FB_AREA_NATIVE_PLACEMENT_ID\"}";
        // Stays null only when parsing throws, so callers must handle a null result.
        JSONObject obj = null;
        try {
            obj = new JSONObject(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
            ToolBox.loge(e.getMessage());
        }
        return obj;
    }

    public static JSONObject getAdmobUnitIdAndSettings() {
        String jsonString = "{\"AdmobBanner\":\"YOUR_ADMOB_BANNER_UNIT_ID\",\"AdmobInterstitial\":\"YOUR_ADMOB_INTERSTITIAL_UNIT_ID\",\"AdmobNative_Area\":\"\"}";
        JSONObject obj = null;
        try {
            obj = new JSONObject(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
            ToolBox.loge(e.getMessage());
        }
        return obj;
    }

    public static JSONObject getAdWeight() {
        // Weights are integers keyed by slot name. The keys mix styles, as am_banner beside
        // AreaAmNativeAd, so readers must use these exact spellings.
        String jsonString = "{\"am_banner\":-1,\"fb_banner\":100,\"fb_native_banner\":-1, \"AreaAmNativeAd\":-1, \"AreaFbNativeAd\":100,\"fb_interstitial_native\":500,\"fb_interstitial\":100,\"am_interstitial\":100}";
        JSONObject obj = null;
        try {
            obj = new JSONObject(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
            ToolBox.loge(e.getMessage());
        }
        return obj;
    }

    public static JSONObject getVungleIdAndSettings() {
        // Keys app_id and placement are read as strings.
        String jsonString = "{\"app_id\":\"YOUR_VUNGLE_APP_ID\",\"placement\":\"YOUR_VUNGLE_PLACEMENT_ID\"}";
        JSONObject obj = null;
        try {
            obj = new JSONObject(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
            ToolBox.loge(e.getMessage());
        }
        return obj;
    }


    public static JSONObject getAdGapTimeSetting() {
        // Each gap is an integer under its own key: banner_gap, interstitial_gap and video_gap.
        String jsonString = "{\"banner_gap\":120,\"interstitial_gap\":30,\"video_gap\":30}";
        JSONObject obj = null;
        try {
            obj = new JSONObject(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
            ToolBox.loge(e.getMessage());
        }
        return obj;
    }


}
