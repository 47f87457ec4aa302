// Stand-in for the Facebook SDK's ShareDialog (a sign-in service): there is no Facebook app here, so showing it shares nothing.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.share.model.SharePhotoContent;

public final class ShareDialog {
    public enum Mode {
        NATIVE
    }

    public ShareDialog(Activity activity) {
    }

    public void show(SharePhotoContent content, Mode mode) {
    }
}
