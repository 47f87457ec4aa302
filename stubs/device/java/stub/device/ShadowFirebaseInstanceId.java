// Device part under Robolectric: the device's Play services hand the app its push token (Google's servers can't be
// reached here). The token is made once per install, in the shape push tokens have.
package stub.device;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.InstanceIdResult;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.security.SecureRandom;

@Implements(className = "com.google.firebase.iid.FirebaseInstanceId")
public class ShadowFirebaseInstanceId {
    private static String id;
    private static String token;

    @Implementation
    protected Task<InstanceIdResult> getInstanceId() {
        synchronized (ShadowFirebaseInstanceId.class) {
            if (token == null) {
                SecureRandom random = new SecureRandom();
                id = randomText(random, 8).substring(0, 11);
                token = id + ":APA91b" + randomText(random, 101).substring(0, 134);
            }
        }
        final String installId = id, installToken = token;
        // Unlike the real FirebaseInstanceId, which gets its token from Google's servers and
        // completes its task later, this hands back an already completed task whose token no
        // server issued.
        return Tasks.forResult(new InstanceIdResult() {
            @Override
            public String getId() {
                return installId;
            }

            @Override
            public String getToken() {
                return installToken;
            }
        });
    }

    @Resetter
    public static synchronized void reset() {
        id = null;
        token = null;
    }

    private static String randomText(SecureRandom random, int bytes) {
        byte[] raw = new byte[bytes];
        random.nextBytes(raw);
        return Base64.encodeToString(raw, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
