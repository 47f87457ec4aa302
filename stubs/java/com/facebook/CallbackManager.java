// Stand-in for the Facebook SDK's com.facebook.CallbackManager (a sign-in service, not served here): holds the login callback.
package com.facebook;

import android.content.Intent;

import com.facebook.login.LoginResult;

/** Where LoginManager.registerCallback puts the callback that hears how the login ended. */
public class CallbackManager {

    private FacebookCallback<LoginResult> loginCallback;

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    public void setLoginCallback(FacebookCallback<LoginResult> callback) {
        loginCallback = callback;
    }

    public FacebookCallback<LoginResult> getLoginCallback() {
        return loginCallback;
    }

    /** The stand-in's login answers without an activity result, so there is nothing to hand on. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
