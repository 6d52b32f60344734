/*
 * Delayed step posted when both storage permissions are already granted, moving SplashScreen on to
 * EnterActivity.
 */
package garuda.photoeditor.nature.Activity;

class SplashPermissionNavigateRunnable implements Runnable {
    final SplashScreen splashScreen;

    SplashPermissionNavigateRunnable(SplashScreen splashScreen) {

        this.splashScreen = splashScreen;
    }

    @Override
    public void run() {

        this.splashScreen.goToEnterActivity();
    }
}
