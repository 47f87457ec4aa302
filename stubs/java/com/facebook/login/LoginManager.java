// Stand-in for the Facebook SDK's com.facebook.login.LoginManager (a sign-in service, not served here): every login succeeds for a local user.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;
import java.util.LinkedHashSet;

/**
 * A login grants the asked permissions to a local user. As with the real service, the answer comes
 * later on the main thread, to the callback registered by then.
 */
public class LoginManager {
    public static final String LOCAL_USER_ID = "local-user";

    private static LoginManager instance;
    private CallbackManager callbackManager;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void logInWithPublishPermissions(Activity activity, Collection<String> permissions) {
        final LoginResult result = new LoginResult(LOCAL_USER_ID, new LinkedHashSet<>(permissions));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                FacebookCallback<LoginResult> callback = callbackManager == null ? null : callbackManager.getLoginCallback();
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }
        });
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callbackManager = callbackManager;
        callbackManager.setLoginCallback(callback);
    }
}
