/*
 * Wraps Google Play Games leaderboards for one Activity through GameHelper. Public calls post
 * messages to myHandler, which runs sign-in, showing and score submission on that handler's
 * thread. When the player is not signed in, show and submit store one pending action in
 * ggs_connect_succ_do, then start sign-in. onSignInSucceeded first submits every score the
 * listener supplies, then runs the pending action and clears it. The host Activity must forward
 * its start, stop and activity-result calls to OnStart, OnStop and onActivityResult.
 */
package org.cocos2dx.help.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.common.util.GameHelper;
import com.common.util.GameHelperListener;
import com.google.android.gms.games.Games;

import java.util.ArrayList;

public class PubGoogleLeaderboard implements GameHelperListener {

    /**
     * Request code used for every leaderboard screen this class opens.
     */
    static final int RC_REQUEST = 9002222;
    public static final int MESSAGE_SIGNIN = 80002;
    public static final int MESSAGE_SUBMIT_SCORE = 80001;
    public static final int MESSAGE_SHOW_LEADERBOARD = 80003;
    /**
     * Leaderboard ids fetched once from the listener at construction. A submit index selects a
     * position in this list.
     */
    public ArrayList<String> id_list;
    /**
     * Refetched on every submit-all. It must be the same size as id_list, with scores in the same
     * order.
     */
    public ArrayList<Long> score_list;
    Activity activity;
    LeaderListener listener;
    /**
     * Index and score saved for a submit that waits on sign-in.
     */
    public int current_index = -1;
    public long current_score = -1;
    /**
     * Pending action after sign-in: 0 none, 1 show leaderboard, 2 submit the saved score. Only one
     * is kept, so a later call overwrites an earlier one.
     */
    public int ggs_connect_succ_do = 0;
    /**
     * Only ever increased, once per failed sign-in.
     */
    public int ggs_signin_count = 0;
    public boolean ggs_connect_succed = false;
    public GameHelper mHelper;

    /**
     * The listener must be non-null, because its id list is read right away. If building the
     * helper fails, the error is printed and mHelper stays null, so the methods below do nothing.
     */
    public PubGoogleLeaderboard(Activity activity, LeaderListener listener) {
        super();
        this.activity = activity;
        this.listener = listener;
        id_list = this.listener.of_get_ids_list();
        try {
            mHelper = new GameHelper(activity, 1);
            mHelper.setup(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void OnStart() {
        if (mHelper != null) {
            try {
                mHelper.onStart(activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void OnStop() {
        if (mHelper != null) {
            mHelper.onStop();
        }
    }

    public void OnGoogleDialog(float second, int delay_time, Object obj) {

    }

    public boolean of_is_signed() {
        if (mHelper == null) return false;
        return mHelper.isSignedIn();
    }

    /**
     * Sign-in is posted rather than called, so it runs on myHandler's thread.
     */
    public void of_signin() {
        myHandler.sendEmptyMessage(MESSAGE_SIGNIN);
    }

    private void of_private_signin() {
        if (mHelper != null) {
            try {
                mHelper.beginUserInitiatedSignIn();
            } catch (Exception e) {
                Log.e("XXXXX", "XXXXX of_signin " + e.toString());
                e.printStackTrace();
            }
        }
    }

    public void of_show() {
        myHandler.sendEmptyMessage(MESSAGE_SHOW_LEADERBOARD);
    }

    private void of_private_show_leaderboard() {
        if (mHelper != null) {
            // Remembers to show the leaderboard, then signs in; onSignInSucceeded opens it.
            if (!mHelper.isSignedIn()) {
                ggs_connect_succ_do = 1;
                of_signin();
            } else {
                of_private_show_leaderboard_only_show();
            }
        }
    }

    private void of_private_show_leaderboard_only_show() {
        try {
            String s;
            // With two or more ids the list of all leaderboards opens. With exactly one, that
            // board opens directly. With none, the full list opens too.
            if (id_list.size() > 1) {
                activity.startActivityForResult(
                        Games.Leaderboards.getAllLeaderboardsIntent(mHelper.getApiClient()),
                        RC_REQUEST);
            } else if (id_list.size() > 0) {
                s = id_list.get(0);
                activity.startActivityForResult(
                        Games.Leaderboards.getLeaderboardIntent(mHelper.getApiClient(), s),
                        RC_REQUEST);
            } else {
                activity.startActivityForResult(
                        Games.Leaderboards.getAllLeaderboardsIntent(mHelper.getApiClient()),
                        RC_REQUEST);
            }
        } catch (Exception e) {
            Log.e("XXXXX", "XXXXX of_show_leaderboard_private " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * score must not be null, because it is unboxed both when saved and when bundled.
     */
    public void of_submit(int index, Long score) {
        if (mHelper != null) {
            if (!mHelper.isSignedIn()) {
                // Deferred: onSignInSucceeded calls of_submit again with these saved values, and
                // by then the player is signed in.
                current_index = index;
                current_score = score;
                ggs_connect_succ_do = 2;
                of_signin();
            } else {
                Bundle bl = new Bundle();
                bl.putInt("index", index);
                bl.putLong("score", score);

                Message msg = new Message();
                msg.setData(bl);
                msg.what = MESSAGE_SUBMIT_SCORE;
                myHandler.sendMessage(msg);
            }
        }
    }

    /**
     * Same as of_submit when signed in; otherwise the score is dropped and no sign-in starts.
     */
    public void of_submit_without_signin(int index, Long score) {
        if (mHelper != null) {
            if (mHelper.isSignedIn()) {
                Bundle bl = new Bundle();
                bl.putInt("index", index);
                bl.putLong("score", score);

                Message msg = new Message();
                msg.setData(bl);
                msg.what = MESSAGE_SUBMIT_SCORE;
                myHandler.sendMessage(msg);
            }
        }
    }

    public void of_submit_without_login(int index, Long score) {
        if (mHelper != null) {
            if (mHelper.isSignedIn() == false) {
                return;
            }
            // Reached only when signed in, so of_submit posts the score directly.
            of_submit(index, score);
        }
    }

    private void of_private_subimit_score(Bundle bl) {
        if (mHelper != null) {
            int index = bl.getInt("index");
            long score = bl.getLong("score");
            String s = "";
            // An out-of-range index is ignored; with two ids, index 2 or -1 submits nothing.
            if (index >= 0 && index < id_list.size()) {
                s = id_list.get(index);
                try {
                    Games.Leaderboards.submitScore(mHelper.getApiClient(), s, score);
                    Log.i("XXXXX", "XXXXX of_subimit_score -   " + s + " score = " + score);
                } catch (Exception e) {
                    Log.e("XXXXX", "XXXXX of_subimit_score " + e.toString());
                    e.printStackTrace();
                }
            }
        }
    }

    private void of_private_submit_score_all() {
        if (mHelper != null) {
            score_list = listener.of_get_score_list();
            // Skips everything unless there is at least one id and the two lists are the same
            // length, so each score matches the id at its position.
            if (id_list == null || score_list == null ||
                    id_list.size() < 1 || id_list.size() != score_list.size()) {
                return;
            }
            String s;
            Long l;
            try {
                for (int ix = 0; ix < id_list.size(); ix++) {
                    s = id_list.get(ix);
                    l = score_list.get(ix);
                    // An exception here ends the loop, so later leaderboards in the list are not
                    // submitted.
                    Games.Leaderboards.submitScore(mHelper.getApiClient(), s, l);
                }
            } catch (Exception e) {
                Log.e("XXXXX", "XXXXX of_submit_score_all " + e.toString());
                e.printStackTrace();
            }
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (mHelper != null) {
            mHelper.onActivityResult(requestCode, resultCode, intent);
        }
    }

    public static boolean isConnectedToInternet(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports true when any network is in the CONNECTED state.
        NetworkInfo[] info = connectivity.getAllNetworkInfo();
        if (info != null) {
            for (NetworkInfo anInfo : info) {
                if (anInfo.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onSignInFailed() {
        Log.i("XXXXX", "XXXXX  onSignInFailed () called " + ggs_signin_count);
        ggs_connect_succed = false;
        ggs_signin_count++;
    }

    @Override
    public void onSignInSucceeded() {
        Log.i("XXXXX", "XXXXX  onSignInSucceeded () called ");
        // Runs before the pending action, so a deferred single submit follows the bulk submit of
        // all scores.
        of_private_submit_score_all();
        if (ggs_connect_succ_do == 1) {
            of_private_show_leaderboard_only_show();
            Log.i("XXXXX", "XXXXX  onSignInSucceeded () called, of_submit_score_all of_show_leaderboard_private ");
        }
        if (ggs_connect_succ_do == 2) {
            of_submit(current_index, current_score);
        }
        //clear -------------------
        ggs_connect_succ_do = 0;
        ggs_connect_succed = true;
    }


    /**
     * Created with no Looper, so it binds to the thread constructing this object; that thread
     * needs a Looper.
     */
    public Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_SHOW_LEADERBOARD:
                    of_private_show_leaderboard();
                    break;
                case MESSAGE_SUBMIT_SCORE:
                    Bundle bl = msg.getData();
                    of_private_subimit_score(bl);
                    break;
                case MESSAGE_SIGNIN:
                    of_private_signin();
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * The id list fixes the index of each leaderboard. The score list must use the same order and
     * size.
     */
    public interface LeaderListener {
        public ArrayList<String> of_get_ids_list();

        public ArrayList<Long> of_get_score_list();
    }


    /**
     * Changes only where scores come from; id_list keeps the ids read in the constructor.
     */
    public void of_set_listener(LeaderListener leaderListener) {
        listener = leaderListener;
    }
}
