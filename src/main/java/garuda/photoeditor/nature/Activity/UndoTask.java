/*
 * Runnable that queues editView.undo on the UI thread, waits half a second and then dismisses the
 * progress dialog.
 */
package garuda.photoeditor.nature.Activity;

import android.app.ProgressDialog;

class UndoTask implements Runnable {
    final EraseActivity activity;
    final ProgressDialog dialog;

    class UndoUiUpdater implements Runnable {
        final EraseActivity activity;

        UndoUiUpdater(EraseActivity activity) {

            this.activity = activity;
        }

        @Override
        public void run() {

            // Goes through the outer task's activity; it is the same EraseActivity that run passes
            // to this updater.
            UndoTask.this.activity.editView.undo();
        }
    }

    UndoTask(EraseActivity activity, ProgressDialog dialog) {

        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {

        try {
            this.activity.runOnUiThread(new UndoUiUpdater(this.activity));
            // An interruption is printed, and the dialog is still dismissed afterwards.
            Thread.sleep(500);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        this.dialog.dismiss();
    }
}
