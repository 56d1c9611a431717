/*
 * Dispatches the Sb_expandable loading chain on message.what. Code 1 calls loadArchives, 2 joins
 * affairsList into extraQ and then calls loadFlows, and 3 calls loadDetail. Code 4 closes
 * progressDialog, then calls applyAdapterForFlag and bindGroupListeners. Code 5 closes the dialog
 * and shows a network-failure toast, and other codes are ignored.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

class ExpandableHandler extends Handler {
    final Sb_expandable expandable;

    ExpandableHandler(Sb_expandable sb_expandable) {
        this.expandable = sb_expandable;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1: {
                this.expandable.loadArchives();
                break;
            }
            case 2: {
                // An empty list skips the join, so extraQ keeps whatever it held before.
                if (this.expandable.affairsList.isEmpty()) {
                    this.expandable.loadFlows();
                } else {
                    for (int i = 0; i < this.expandable.affairsList.size(); i++) {
                        if (i == 0) {
                            // Index 0 assigns rather than appends, so each run rebuilds extraQ:
                            // ["1.A","2.B","3.C"] gives "1.A\n2.B\n3.C". A single item keeps its
                            // trailing newline because the i == 0 test comes first.
                            this.expandable.extraQ = this.expandable.affairsList.get(i) + "\n";
                        } else if (i == this.expandable.affairsList.size() - 1) {
                            Sb_expandable sb_expandable = this.expandable;
                            sb_expandable.extraQ = sb_expandable.extraQ + this.expandable.affairsList.get(i);
                        } else {
                            Sb_expandable sb_expandable2 = this.expandable;
                            sb_expandable2.extraQ = sb_expandable2.extraQ + this.expandable.affairsList.get(i) + "\n";
                        }
                    }
                    this.expandable.loadFlows();
                }
                Log.i("message_cail", this.expandable.extraQ + "*");
                break;
            }
            case 3: {
                this.expandable.loadDetail();
                break;
            }
            case 4: {
                // Both 4 and 5 dismiss progressDialog, so it must be set before either code
                // arrives.
                this.expandable.progressDialog.dismiss();
                this.expandable.applyAdapterForFlag();
                this.expandable.bindGroupListeners();
                break;
            }
            case 5: {
                this.expandable.progressDialog.dismiss();
                Toast.makeText(this.expandable.context, "网络连接失败", Toast.LENGTH_LONG).show();
                break;
            }
        }
    }
}
