package com.gallavo;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallavo.interfaze.IViewListener;
import com.candy.sweet.matchr.oooo.R;

/**
 * Exit confirmation dialog that shows the shared exit native ad. The constructor registers the
 * dialog as the view listener of AdAreaNativeManager, and onCreate requests an ad. The ad's view
 * then arrives in adViewShow. "Yes" ends the process; "no" closes the dialog, hides the ad and
 * preloads the next one.
 */
public class ExitDialog extends Dialog implements View.OnClickListener, IViewListener {

    private RelativeLayout mNativeLayout;

    public ExitDialog(@NonNull Context context) {
        super(context, R.style.game_dialog);
        AdAreaNativeManager.getInstance().setiViewListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_exit_native_dialog);

        mNativeLayout = findViewById(R.id.ad_nativeLayout_en);
        TextView positiveButton = findViewById(R.id.ad_yesBtn);
        TextView negativeButton = findViewById(R.id.ad_noBtn);

        AdAreaNativeManager.getInstance().loadAds();

        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
    }

    /**
     * Left empty so the back key cannot close the dialog; only the two buttons can.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * super.onBackPressed is the call that dismisses the dialog, since this class's own override
     * does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ad_yesBtn:
                super.onBackPressed();
                AdAreaNativeManager.getInstance().onDestroy();
                System.exit(0);
                break;
            case R.id.ad_noBtn:
                super.onBackPressed();
                AdAreaNativeManager.getInstance().hideView();
                AdAreaNativeManager.getInstance().preLoadAd();
                break;
        }

        // Runs only when the click is not on "yes", because System.exit does not return.
        mNativeLayout.removeAllViews();
    }

    /**
     * A view still attached from an earlier showing is removed from its parent before it is added
     * here.
     */
    @Override
    public void adViewShow(View view) {
        if (view.getParent() == null) {
            mNativeLayout.addView(view);
        } else {
            mNativeLayout.removeAllViews();
            ((ViewGroup) view.getParent()).removeView(view);
            mNativeLayout.addView(view);
        }
    }
}
