/*
 * Single callback that receives an ad view to be shown.
 */
package com.gallavo.interfaze;

import android.view.View;

public interface IViewListener {
    void adViewShow(View view);
}
