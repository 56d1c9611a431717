/*
 * Shared click handler for the five rating stars. It reads the tapped star's tag to choose between
 * a full and a half rating, then asks CommentDialog.setStarState to redraw every star. The result
 * is stored as a one-decimal string in the dialog's score field, where the submit handler reads
 * it.
 */
package mobi.welvoria.apps.android.shsmy.phone.views;

import android.util.Log;
import android.view.View;

import java.text.DecimalFormat;

class StarRatingListener implements View.OnClickListener {
    final CommentDialog dialog;

    StarRatingListener(CommentDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0){
        DecimalFormat df = new DecimalFormat("0.0");
        Double scoreD = 0.0;
        // The tag is the state setStarState left on this star: null if it was not the last star
        // tapped, otherwise tagFull or tagHalf.
        String tag = (String) arg0.getTag();

        // Tapping star n gives n when the star was untagged or half, and n - 0.5 when it was full,
        // so repeated taps toggle. For star 3, the first tap gives 3.0 and tag_1, the second 2.5
        // and tag_half, and the third 3.0 again.
        if (arg0.getId() == dialog.star1.getId()){
            if (tag != null) {
                if (tag.equalsIgnoreCase(dialog.tagFull)) {
                    scoreD = 0.5;
                    dialog.setStarState(arg0.getId(), dialog.tagHalf);
                } else {
                    scoreD = 1.0;
                    dialog.setStarState(arg0.getId(), dialog.tagFull);
                }
            } else {
                scoreD = 1.0;
                dialog.setStarState(arg0.getId(), dialog.tagFull);
            }
        } else if (arg0.getId() == dialog.star2.getId()){
            if (tag != null) {
                if (tag.equalsIgnoreCase(dialog.tagFull)) {
                    scoreD = 1.5;
                    dialog.setStarState(arg0.getId(), dialog.tagHalf);
                } else {
                    scoreD = 2.0;
                    dialog.setStarState(arg0.getId(), dialog.tagFull);
                }
            } else {
                scoreD = 2.0;
                dialog.setStarState(arg0.getId(), dialog.tagFull);
            }
        } else if (arg0.getId() == dialog.star3.getId()){
            if (tag != null) {
                if (tag.equalsIgnoreCase(dialog.tagFull)) {
                    scoreD = 2.5;
                    dialog.setStarState(arg0.getId(), dialog.tagHalf);
                } else {
                    scoreD = 3.0;
                    dialog.setStarState(arg0.getId(), dialog.tagFull);
                }
            } else {
                scoreD = 3.0;
                dialog.setStarState(arg0.getId(), dialog.tagFull);
            }
        }else if (arg0.getId() == dialog.star4.getId()){
            if (tag != null) {
                if (tag.equalsIgnoreCase(dialog.tagFull)) {
                    scoreD = 3.5;
                    dialog.setStarState(arg0.getId(), dialog.tagHalf);
                } else {
                    scoreD = 4.0;
                    dialog.setStarState(arg0.getId(), dialog.tagFull);
                }
            } else {
                scoreD = 4.0;
                dialog.setStarState(arg0.getId(), dialog.tagFull);
            }
        } else if (arg0.getId() == dialog.star5.getId()){
            if (tag != null) {
                if (tag.equalsIgnoreCase(dialog.tagFull)) {
                    scoreD = 4.5;
                    dialog.setStarState(arg0.getId(), dialog.tagHalf);
                } else {
                    scoreD = 5.0;
                    dialog.setStarState(arg0.getId(), dialog.tagFull);
                }
            } else {
                scoreD = 5.0;
                dialog.setStarState(arg0.getId(), dialog.tagFull);
            }
        }
        // The "0.0" pattern keeps one decimal place, so 4.0 becomes "4.0" and 2.5 becomes "2.5". A
        // view matching no star leaves 0.0.
        dialog.score = df.format(scoreD);
        // Every new score is logged at error level under the tag "score".
        Log.e("score", dialog.score);
    }
}
