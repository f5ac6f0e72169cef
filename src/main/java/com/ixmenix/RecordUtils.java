/*
 * Counts ad conversions and builds the request parameter sent with them, keeping every value in
 * the "recordData" preferences file. getPara stores the first-call date as INSTALL_DATE, then
 * packs the ad's package, this app's package, the fixed ai value, that date and the running
 * TOTAL_NUMBER into JSON. It encodes the JSON as one Base64 line after "data=". recordData takes a
 * server reply whose code is 200 and allows two such replies per calendar day. It rewrites later
 * ones to code 400 and adds each reply still at 200 to TOTAL_NUMBER, which the next getPara
 * reports.
 */
package com.ixmenix;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.facebook.ads.Ad;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册广告相关数据采集相关
 */
public class RecordUtils {

    public static void recordAd(Ad ad) {
    }

    public static void recordAdClick(Ad ad) {
    }

    /**
     * 拼接需要传输的对应参数
     *
     * @param context
     * @param appPackage 广告对应的包名
     * @return data=xxxxx
     */
    @SuppressLint("ApplySharedPref")
    public static String getPara(Context context, String appPackage) {
        // Same preferences file that recordData updates, so zhcs below reflects conversions
        // already counted.
        SharedPreferences recordSp = context.getSharedPreferences("recordData", Context.MODE_PRIVATE);

        // Written only on the first call, so itime keeps the earliest date and later calls never
        // overwrite it.
        if (TextUtils.isEmpty(recordSp.getString("INSTALL_DATE", ""))){
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            Calendar calendar = Calendar.getInstance();
            String date = format.format(calendar.getTime());
            recordSp.edit().putString("INSTALL_DATE", date).commit();
        }

        //构造需要编码的完整数据
        JSONObject encodeJSON = new JSONObject();
        try {
            //apkg：包名，ppkg：本应用的包名，ai：配置id，itime：用户的安装时间,zhcs:总的转化数
            encodeJSON.put("apkg", appPackage);
            encodeJSON.put("ppkg", context.getPackageName());
            encodeJSON.put("ai", getAiValue(context));
            encodeJSON.put("itime", recordSp.getString("INSTALL_DATE", ""));
            encodeJSON.put("zhcs", recordSp.getInt("TOTAL_NUMBER", 0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("InitUtils", "Para = " + encodeJSON);
        //构造完整参数
        StringBuffer SB = new StringBuffer();
        SB.append("data=");
        // Base64.DEFAULT breaks lines every 76 characters; stripping the newlines keeps the whole
        // value on one line for the data= parameter.
        SB.append(Base64.encodeToString(encodeJSON.toString().getBytes(), Base64.DEFAULT).replace("\n", ""));

        return SB.toString();
    }

    /**
     * 获取AI值
     *
     * @param context
     * @return
     */
    public static String getAiValue(Context context) {
        return "shdhdkll223s";
    }


    /**
     * 记录转化次数，同一天超过两次时将 code 改为 400
     *
     * @param object
     */
    public static JSONObject recordData(Context context, JSONObject object) {
        // A null reply passes through as null with no counters touched.
        if (object == null) {
            return null;
        }

        // Only code 200 replies are counted; any other code returns unchanged.
        if (object.optInt("code") != 200) {
            return object;
        }

        SharedPreferences recordSp = context.getSharedPreferences("recordData", Context.MODE_PRIVATE);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

        Calendar calendar = Calendar.getInstance();
        String date = format.format(calendar.getTime());
        Log.d("InitUtils", "date = " + date);

        @SuppressLint("CommitPrefEdits") SharedPreferences.Editor editor = recordSp.edit();

        // The date string is in device local time, so the counter resets at local midnight. For
        // example, replies one and two on the same day raise CONVERSION_NUMBER to 1 and then 2,
        // and the third finds 2 and becomes 400.
        if (date.equals(recordSp.getString("LAST_DATE", ""))) {
            int count = recordSp.getInt("CONVERSION_NUMBER", 0);
            if (count >= 2) {
                try {
                    //当天次数已达上限
                    object.put("code", 400);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                count++;
                editor.putInt("CONVERSION_NUMBER", count).apply();
            }
        } else {
            // First success on a new day stores the date and starts the day's count at 1.
            editor.putString("LAST_DATE", date).commit();
            editor.putInt("CONVERSION_NUMBER", 1).commit();
        }

        //累计转化总数
        if (object.optInt("code") == 200) {
            int conversions = recordSp.getInt("TOTAL_NUMBER", 0);
            editor.putInt("TOTAL_NUMBER", ++conversions).commit();
        }

        return object;
    }


}
