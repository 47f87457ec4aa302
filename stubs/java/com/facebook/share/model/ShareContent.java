// Stand-in for the Facebook SDK's com.facebook.share.model.ShareContent (a share service, not served here).
package com.facebook.share.model;

/** Something to post. */
public abstract class ShareContent {
}
