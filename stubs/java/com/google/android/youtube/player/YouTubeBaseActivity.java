// Stands in for the YouTube Android Player API (com.google.android.youtube.player, never published to a registry): the activity that hosts player views.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
