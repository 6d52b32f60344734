/*
 * Holds the Facebook placement IDs and AdMob unit IDs as public static strings, which ad-loading
 * code such as ShareActivity and SplashScreen reads when creating its ad objects.
 */
package garuda.photoeditor.nature.Activity;

public class AdIds {

    public static String facebookInterstitialId = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
    public static String facebookNativeId = "YOUR_FB_NATIVE_PLACEMENT_ID";
    public static String facebookBannerId = "YOUR_FB_BANNER_PLACEMENT_ID";


     public static String admobInterstitialId = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
    public static String admobBannerId = "YOUR_ADMOB_BANNER_UNIT_ID";
    public static String admobNativeId = "YOUR_ADMOB_NATIVE_UNIT_ID";

}
