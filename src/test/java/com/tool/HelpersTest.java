/*
 * Small checks of separate helpers. MetaDataTool reads ADJUST_TOKEN from the application
 * meta-data, and RandomCreator.getRandom(max) returns values from 1 to max inclusive.
 * JSONTools.getAdWeight holds weights per format, and MyLog.showLog writes under the InitUtils tag
 * only while isShow is true.
 */
package com.tool;

import android.content.Context;
import android.os.Bundle;

import com.gallavo.MyLog;
import com.mivavan.RandomCreator;
import com.tool.json.JSONTools;
import com.tool.meta.MetaDataTool;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void adjustTokenComesFromTheManifestMetaData() {
        Context context = RuntimeEnvironment.getApplication();
        // No meta-data is set at first, so the token is null.
        assertNull(MetaDataTool.getAdjustToken(context));
        Bundle metaData = new Bundle();
        metaData.putString("ADJUST_TOKEN", "token123");
        // Puts the meta-data on the package info that the package manager hands out, which
        // MetaDataTool then reads.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData = metaData;
        assertEquals("token123", MetaDataTool.getAdjustToken(context));
    }

    @Test
    public void randomStaysWithinOneToMax() {
        Set<Integer> seen = new HashSet<>();
        for (int i = 0; i < 1000; i++) {
            int value = RandomCreator.getRandom(3);
            assertTrue(value >= 1 && value <= 3);
            seen.add(value);
        }
        // 1000 draws with max 3 must hit all three values, 1, 2 and 3.
        assertEquals(3, seen.size());
    }

    @Test
    public void adWeightsReadMinusOneWithOptInt() {
        JSONObject weights = JSONTools.getAdWeight();
        // optInt with a default of 0 still yields -1, so am_banner is present in the weights with
        // the value -1.
        assertEquals(-1, weights.optInt("am_banner", 0));
        assertEquals(100, weights.optInt("fb_banner", 0));
    }

    @Test
    public void myLogIsSilentWhileIsShowIsFalse() {
        MyLog.isShow = false;
        try {
            MyLog.showLog("quiet");
        } finally {
            MyLog.isShow = true;
        }
        MyLog.showLog("loud");
        assertEquals(0, ShadowLog.getLogsForTag("InitUtils").stream().filter(l -> l.msg.equals("quiet")).count());
        assertEquals(1, ShadowLog.getLogsForTag("InitUtils").stream().filter(l -> l.msg.equals("loud")).count());
    }
}
