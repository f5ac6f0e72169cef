// Stand-in for the Play Games sample's GameHelperListener (not served by any registry).
package com.common.util;

public interface GameHelperListener {
    void onSignInFailed();

    void onSignInSucceeded();
}
