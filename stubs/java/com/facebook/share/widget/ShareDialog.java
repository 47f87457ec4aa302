// Stand-in for the Facebook SDK's com.facebook.share.widget.ShareDialog (a share service, not served here): shares at once through ShareApi.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.share.ShareApi;
import com.facebook.share.model.ShareContent;

/** The share dialog of the Facebook app; here the user always posts what is shown. */
public class ShareDialog {

    public enum Mode {
        AUTOMATIC, NATIVE, WEB, FEED
    }

    public ShareDialog(Activity activity) {
    }

    public void show(ShareContent content, Mode mode) {
        ShareApi.share(content, null);
    }
}
