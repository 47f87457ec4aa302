/*
 * Holds shared string keys and integer identifiers as static constants, with no behaviour or state
 * of its own.
 */
package config;

public class ApplicationConstants {

    public final static String SHARED_PREF = "ah_firebase";

    public static final String PUSH_NOTIFICATION = "pushNotification";

    /**
     * The two integer identifiers differ (100 and 101), so code that uses both can tell them
     * apart.
     */
    public final static  int NOTIFICATION_ID = 100;

    public final static int NOTIFICATION_ID_BIG_IMAGE = 101;

    public static final String REGISTRATION_COMPLETE = "registrationComplete";

    /**
     * These six string keys are all distinct values.
     */
    public final static String isFirstTime = "is_first_time";
    public final static String profileUrl = "profile_url";
    public final static String isMerchant = "is_merchant";
    public final static String profileEmail = "profile_email";
    public final static String profileName = "profile_name";
    public final static String profileNationality = "profile_nationality";



    public static final String TOPIC_GLOBAL = "global";

}
