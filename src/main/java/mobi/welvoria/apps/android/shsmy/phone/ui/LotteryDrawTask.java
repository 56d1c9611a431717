/*
 * Runs one lottery draw for LotteryActivity: onPreExecute shows the activity's progress dialog,
 * doInBackground fetches the outcome into activity.lotteryInfo through loadLottery, and
 * onPostExecute turns it into a message through showLotteryResult.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.os.AsyncTask;

import mobi.welvoria.apps.android.shsmy.phone.service.promotion.PromotionService;

class LotteryDrawTask extends AsyncTask<Void, Void, Void> {
    final LotteryActivity activity;
    boolean done = false;

    LotteryDrawTask(LotteryActivity lotteryActivity) {
        this.activity = lotteryActivity;
    }

    /**
     * <p>doInBackground</p>
     *
     * @param arg0 a {@link Void} object.
     * @return a {@link Void} object.
     */
    protected Void loadLottery(Void... arg0) {
        // The outcome is shared through the activity field, not the task's return value, which is
        // always null.
        activity.lotteryInfo = PromotionService.getInstance().getLottery();

        return null;
    }

    /**
     * <p>onPostExecute</p>
     *
     * @param result a {@link Void} object.
     */
    protected void showLotteryResult(Void result) {
        super.onPostExecute(result);
        activity.progressDialog.dismiss();

        // A null outcome is shown like an unlucky draw, with the retry option (third argument
        // true).
        if (activity.lotteryInfo == null) {
            activity.showResult(false, "您没有拿到红包哦，再来一次", true);
        } else {
            if (activity.lotteryInfo.isLuck()) {
                activity.showResult(true, activity.lotteryInfo.getInfo(), true);
            } else {
                // Only the not-enough-points case passes false as the third argument; an unlucky
                // draw with enough points gets the retry message.
                if (!activity.lotteryInfo.isEnough()) {
                    activity.showResult(false, "您的积分不够！", false);
                } else {
                    activity.showResult(false, "您没有拿到红包哦，再来一次", true);
                }
            }
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        return loadLottery(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        showLotteryResult(result);
    }

    /**
     * <p>onPreExecute</p>
     */
    protected void onPreExecute() {
        super.onPreExecute();

        activity.progressDialog.setMessage("抽奖中");
        activity.progressDialog.setIndeterminate(false);
        // Not cancelable, so the back key cannot close the dialog before the draw ends.
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();
    }
}
