/*
 * Finishes the login activity, waits 100 ms, then ends the whole process with System.exit(0); any
 * exception in the first two steps is ignored.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

class ExitRunnable implements Runnable {
    final ExitDialogListener owner;

    ExitRunnable(ExitDialogListener exitDialogListener) {
        this.owner = exitDialogListener;
    }

    public void run() {
        try {
            owner.activity.finish();
            Thread.sleep(100);
        } catch (Exception e) {
        }

        System.exit(0);
    }
}
