/*
 * Toggles a text view between the full text and a three-line view. When firstLoad is true the text
 * counts as collapsed, so a click shows the space-indented full searchKeyword with an up arrow.
 * Otherwise the click cuts the text after its third line and shows a down arrow.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.view.View;
import mobi.welvoria.apps.android.shsmy.phone.R;

class TextExpandClickListener implements View.OnClickListener {
    final ActivityAppContent content;

    TextExpandClickListener(ActivityAppContent content) {
        this.content = content;
    }

    @Override
    public void onClick(View view) {
        if (content.firstLoad) {
            content.nameView.setText("         "+content.searchKeyword);
            content.screenshotView.setImageResource(R.drawable.img_appintr_arrow_up);
            content.firstLoad = false;
        } else {
            // collapse to the first three lines
            int endPos = content.nameView.getLayout().getLineEnd(2);
            String subName = content.nameView.getText().subSequence(0, endPos-3)+"...";
            content.nameView.setText(subName);
            content.screenshotView.setImageResource(R.drawable.img_appintr_arrow_down);
            content.firstLoad = true;
        }
    }
}
