// Stand-in for the Facebook SDK's com.facebook.share.ShareApi (a share service, not served here): keeps what was shared.
package com.facebook.share;

import android.util.Log;

import com.facebook.FacebookCallback;
import com.facebook.share.model.ShareContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Posts are kept, in order, for as long as the process runs, so what was shared can be seen. */
public class ShareApi {
    private static final List<ShareContent> SHARED = new ArrayList<>();

    public static void share(ShareContent shareContent, FacebookCallback<Sharer.Result> callback) {
        String postId;
        synchronized (SHARED) {
            SHARED.add(shareContent);
            postId = "post-" + SHARED.size();
        }
        Log.i("ShareApi", "Shared " + shareContent + " as " + postId);
        if (callback != null) {
            callback.onSuccess(new Sharer.Result(postId));
        }
    }

    public static List<ShareContent> getShared() {
        synchronized (SHARED) {
            return Collections.unmodifiableList(new ArrayList<>(SHARED));
        }
    }
}
