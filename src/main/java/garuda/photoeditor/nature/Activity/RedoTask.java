/*
 * Runnable that queues editView.redo on the UI thread, waits half a second and then dismisses the
 * progress dialog.
 */
package garuda.photoeditor.nature.Activity;

import android.app.ProgressDialog;

class RedoTask implements Runnable {
    final EraseActivity activity;
    final ProgressDialog dialog;

    class RedoUiUpdater implements Runnable {
        final EraseActivity activity;

        RedoUiUpdater(EraseActivity activity) {

            this.activity = activity;
        }

        @Override
        public void run() {

            // Goes through the outer task's activity; it is the same EraseActivity that run passes
            // to this updater.
            RedoTask.this.activity.editView.redo();
        }
    }

    RedoTask(EraseActivity activity, ProgressDialog dialog) {

        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {

        try {
            this.activity.runOnUiThread(new RedoUiUpdater(this.activity));
            // An interruption is printed, and the dialog is still dismissed afterwards.
            Thread.sleep(500);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        this.dialog.dismiss();
    }
}
