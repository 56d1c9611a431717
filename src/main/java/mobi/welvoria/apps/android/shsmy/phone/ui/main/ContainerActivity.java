/*
 * Hosts MainActivity as an embedded child inside this ActivityGroup. onCreate sets the frame
 * layout first. addMainPage then starts the child through the LocalActivityManager under the id
 * "PAGE_0" and adds the child window's decor view to the container frame, so the child's UI is
 * drawn inside this activity.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.main;

import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.ui.MainActivity;

public class ContainerActivity extends ActivityGroup {
    private Context context;

    private LocalActivityManager localActivityManager;
    private FrameLayout container;
    private void addMainPage(){
        context = this;
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        localActivityManager = getLocalActivityManager();
        // This lookup only succeeds after setContentView has run in onCreate; called earlier,
        // container would be null and addView would throw.
        container = (FrameLayout)findViewById(R.id.container);
        Window w = localActivityManager.startActivity("PAGE_0", intent);
        View view = w.getDecorView();
        container.addView(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvity_framelayout);
        context = this;
        addMainPage();
    }
}
