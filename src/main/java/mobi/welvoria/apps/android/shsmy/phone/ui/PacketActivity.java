/*
 * Shows a list of vouchers loaded by PacketLoadTask, plus a block of usage rules rendered from
 * HTML. onCreate finds the views, attaches the close listener, then starts the load. Both back
 * paths set RESULT_OK before finishing, so the caller sees OK however the screen is left.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import mobi.welvoria.apps.android.shsmy.phone.adapater.PacketAdapter;
import mobi.welvoria.apps.android.shsmy.phone.R;

public class PacketActivity extends BaseActivity {

    ListView listView;
    private ImageView backButton;
    ArrayList items = new ArrayList();
    PacketAdapter adapter;

    LinearLayout contentLayout, emptyLayout;

    ProgressDialog progressDialog;

    private TextView rulesText;

    private void findViews() {
        listView = (ListView) this.findViewById(R.id.packet_list);
        backButton = (ImageView) this.findViewById(R.id.close);
        progressDialog = new ProgressDialog(this);

        contentLayout = (LinearLayout) this.findViewById(R.id.packet_content);
        emptyLayout = (LinearLayout) this.findViewById(R.id.empty_list);

        rulesText = (TextView) this.findViewById(R.id.packet_rules_text);

        // The rules are joined with br tags and passed through Html.fromHtml so each rule appears
        // on its own line.
        String htmlText = "1、使用时请出示该界面，并遵循商户使用说明；<br/>";
        htmlText += "2、使用时有任何问题，请致电优选商城客服电话：400-000-0000；<br/>";
        htmlText += "3、“优选商城”电子券号码不可重复使用；<br/>";
        htmlText += "4、有效期2014年3月12日--2014年12月31日；<br/>";
        htmlText += "5、电子券使用规则请登录portal.example进行了解。";
        rulesText.setText(Html.fromHtml(htmlText));

    }

    private void bindClickListeners() {
        backButton.setOnClickListener(new PacketToLotteryClickListener(this));
    }

    private void loadData() {
        // Runs last in onCreate, after findViews has assigned listView, the layouts and
        // progressDialog.
        new PacketLoadTask(this).execute();
    }

    /**
     * ImageView的onClick属性，关闭卡券详情
     *
     * @param view
     */
    public void onBack(View view) {
        // RESULT_OK is set before finish so the caller gets the same result as through
        // onBackPressed.
        this.setResult(MainActivity.RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        this.setResult(MainActivity.RESULT_OK);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.packet_list);

        findViews();
        bindClickListeners();
        loadData();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
