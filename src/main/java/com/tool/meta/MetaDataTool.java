/*
 * Reads string entries from the app manifest's meta-data. It also offers a lookup for the
 * ADJUST_TOKEN key that logs an error when the entry is absent.
 */
package com.tool.meta;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.tool.log.ToolBox;

public class MetaDataTool {


    public static String getMetaString(Context context, String metaName) {
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            if (appInfo.metaData != null) {
                return appInfo.metaData.getString(metaName);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.getMessage();
        }
        // Null results when the package lookup fails, when there is no meta-data bundle, or when
        // the key is absent or not a string.
        return null;
    }


    public static String getAdjustToken(Context context) {
        String adjustToken = MetaDataTool.getMetaString(context, "ADJUST_TOKEN");
        // Still returns null after logging, so callers must check.
        if (adjustToken == null) {
            ToolBox.loge("no adjust token,please fill it!");
        }
        return adjustToken;
    }


}
