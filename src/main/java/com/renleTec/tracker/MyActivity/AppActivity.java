/*
 * Declares an empty Activity that inherits all behavior unchanged.
 */
package com.renleTec.tracker.MyActivity;

import android.app.Activity;

public class AppActivity extends Activity {
}
