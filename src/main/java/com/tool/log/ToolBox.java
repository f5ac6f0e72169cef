/*
 * Writes values to the Android error log, under the fixed tag "renk" or a caller's tag.
 */
package com.tool.log;

import android.util.Log;

public class ToolBox {

    public static void loge(Object o) {
        Log.e("renk", "value is: " + o);
    }

    public static void loge(Object tag, Object o) {
        Log.e(String.valueOf(tag), String.valueOf(o));
    }

}
