package garuda.photoeditor.nature;

/**
 * Ad callback for Second_Activity that only defers to the base behavior.
 */
final class SecondActivityAdListener extends com.google.android.gms.ads.m.a_2 {
    final Second_Activity td;

    SecondActivityAdListener(Second_Activity activity) {
        this.td = activity;
    }

    @Override
    public void a() {
        super.a();
    }
}
