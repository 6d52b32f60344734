/*
 * Delayed step that SplashScreen posts on pre-M devices to move on to EnterActivity once the
 * splash delay ends.
 */
package garuda.photoeditor.nature.Activity;

class SplashNavigateRunnable implements Runnable {
    final SplashScreen splashScreen;

    SplashNavigateRunnable(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void run() {
        this.splashScreen.goToEnterActivity();
    }
}
