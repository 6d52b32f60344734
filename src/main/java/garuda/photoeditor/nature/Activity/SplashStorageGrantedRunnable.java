/*
 * Delayed step posted after both storage permissions are granted in the request callback, moving
 * SplashScreen on to EnterActivity.
 */
package garuda.photoeditor.nature.Activity;

class SplashStorageGrantedRunnable implements Runnable {
    final SplashScreen splashScreen;

    SplashStorageGrantedRunnable(SplashScreen splashScreen) {

        this.splashScreen = splashScreen;
    }

    @Override
    public void run() {

        this.splashScreen.goToEnterActivity();
    }
}
