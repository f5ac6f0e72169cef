/*
 * Tests of RecordUtils. getPara returns "data=" plus a Base64 JSON holding the ad package, the app
 * package, an ai value, today's install date and a zhcs count. recordData counts answers with code
 * 200, allowing two per day, and rewrites a third one as 400. Answers with any other code pass
 * through untouched.
 */
package com.ixmenix;

import android.content.Context;
import android.util.Base64;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class RecordUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void paraCarriesTheAdAppAndInstallData() throws Exception {
        JSONObject para = para();
        assertEquals("com.ad.game", para.getString("apkg"));
        assertEquals(context.getPackageName(), para.getString("ppkg"));
        assertEquals("shdhdkll223s", para.getString("ai"));
        // itime is today's date as yyyy-MM-dd, formatted with the CHINA locale.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()), para.getString("itime"));
        assertEquals(0, para.getInt("zhcs"));
    }

    @Test
    public void recordDataCountsTwoConversionsADay() throws Exception {
        assertEquals(200, record(200).getInt("code"));
        assertEquals(200, record(200).getInt("code"));
        // A third code 200 on the same day comes back as 400 and is not counted, so zhcs stays at
        // 2.
        assertEquals(400, record(200).getInt("code"));
        assertEquals(2, para().getInt("zhcs"));

        // Any other LAST_DATE value in the recordData preferences stands for a new day: the daily
        // limit starts over while zhcs keeps counting, from 2 to 3.
        context.getSharedPreferences("recordData", Context.MODE_PRIVATE).edit().putString("LAST_DATE", "an earlier day").commit();
        assertEquals(200, record(200).getInt("code"));
        assertEquals(3, para().getInt("zhcs"));
    }

    @Test
    public void recordDataLeavesOtherAnswersAlone() throws Exception {
        JSONObject failed = new JSONObject().put("code", 500);
        // Other codes come back as the same object, unchanged and uncounted; a null answer gives
        // null.
        assertSame(failed, RecordUtils.recordData(context, failed));
        assertEquals(500, failed.getInt("code"));
        assertEquals(0, para().getInt("zhcs"));
        assertNull(RecordUtils.recordData(context, null));
    }

    private JSONObject record(int code) throws Exception {
        return RecordUtils.recordData(context, new JSONObject().put("code", code));
    }

    private JSONObject para() throws Exception {
        // Strips the "data=" prefix and decodes the Base64 rest back into JSON text.
        String data = RecordUtils.getPara(context, "com.ad.game");
        assertEquals("data=", data.substring(0, 5));
        return new JSONObject(new String(Base64.decode(data.substring(5), Base64.DEFAULT)));
    }
}
