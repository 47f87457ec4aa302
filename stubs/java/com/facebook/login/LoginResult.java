// Stand-in for the Facebook SDK's com.facebook.login.LoginResult (a sign-in service, not served here).
package com.facebook.login;

import java.util.Set;

/** The signed-in (local) user and the permissions granted to the app. */
public class LoginResult {
    private final String userId;
    private final Set<String> grantedPermissions;

    public LoginResult(String userId, Set<String> grantedPermissions) {
        this.userId = userId;
        this.grantedPermissions = grantedPermissions;
    }

    public String getUserId() {
        return userId;
    }

    public Set<String> getRecentlyGrantedPermissions() {
        return grantedPermissions;
    }
}
