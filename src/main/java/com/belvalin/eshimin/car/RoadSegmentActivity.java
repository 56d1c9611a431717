/*
 * Lets the user choose which road segments to watch. Each choice is stored as a key in the
 * "roadSegmentInfo" shared preferences. onCreate must bind the views first, then build one
 * RoadSegment per entry of the service's roadSegmentMap (its selected flag read from preferences),
 * then attach the click handlers. Each tap toggles the segment's preference key and uses the key's
 * presence as the new flag, but the last selected segment cannot be deselected. Confirm returns
 * RESULT_OK with an empty intent, so the selection itself travels only through the preferences.
 */
package com.belvalin.eshimin.car;

import mobi.welvoria.apps.android.shsmy.phone.R;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belvalin.eshimin.car.adapter.RoadSegmentAdapter;
import com.belvalin.eshimin.car.meta.RoadSegment;
import com.belvalin.eshimin.car.service.RealTimeTrafficService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class RoadSegmentActivity extends Activity {

    private TextView textView_title;
    private ImageView imageView_right;
    private Button btnComfirm;
    private ListView listRoadSegment;
    ArrayList<RoadSegment> roadArray = new ArrayList<RoadSegment>();
    RoadSegmentAdapter adapter = null;
    /**
     * Counts rows whose selected flag is set; a null list counts as zero. The tap handler uses
     * this to tell whether the tapped row is the last selected one.
     */
    final int getSelectedInfoCount(ArrayList<RoadSegment> roadArray)
    {
        int count = 0;
        if(roadArray!=null)
        {
            for(int i = 0;i<roadArray.size();i++)
            {
                if(roadArray.get(i).isSelected())
                {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Must equal TrafficInfoActivity.PREFERENCE_NAME, because both screens read and write the
     * selection through this file.
     */
    public final static String PREFERENCE_NAME = "roadSegmentInfo";
    private void initData()
    {
        Map<String, String> roadSegmentMap = RealTimeTrafficService.getInstance().roadSegmentMap;
        // List order follows the iteration order of the service map.
        Iterator<Map.Entry<String, String>> iter = roadSegmentMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = iter.next();
            String roadSegmentId = entry.getKey().toString();
            String roadSegmentName = entry.getValue().toString();
            RoadSegment roadSegment = new RoadSegment();
            roadSegment.setId(roadSegmentId);
            roadSegment.setName(roadSegmentName);
            // A segment is selected when its id exists as a key, whatever value is stored under
            // it.
            roadSegment.setSelected(isroadSegInPreference(roadSegmentId));
            roadArray.add(roadSegment);
        }

        adapter = new RoadSegmentAdapter(this,roadArray);
        listRoadSegment.setAdapter(adapter);
    }
    private boolean isroadSegInPreference(String roadSegmentId) {
        // Tests only for the key; the stored boolean is never read.
        SharedPreferences sharedPreferences = getSharedPreferences(PREFERENCE_NAME, Activity.MODE_PRIVATE);
        if(sharedPreferences.contains(roadSegmentId))
        {
            return true;
        }
        return false;
    }

    private void setListen()
    {
        btnComfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent=new Intent();

                RoadSegmentActivity.this.setResult(RESULT_OK,intent);
                finish();
            }
        });
        listRoadSegment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RoadSegment roadSegment = adapter.getItem(position);
                // Example: with two rows selected, tapping a selected one deselects it and leaves
                // one. With one row selected, tapping it only shows the toast, while tapping an
                // unselected row adds it.
                int roadCount = getSelectedInfoCount(roadArray);
                // at least one segment must stay selected
                if(roadCount<=1)
                {
                    if(roadSegment.isSelected())
                    {
                        Toast.makeText(RoadSegmentActivity.this,"需要至少选取1个路段",Toast.LENGTH_SHORT).show();
                    }else{
                        // The new flag comes from the key's presence after the commit, so the row
                        // reflects what was actually stored.
                        roadSegment.setSelected(setRoadSetIsSelected(roadSegment.getId(), !roadSegment.isSelected()));
                        adapter.notifyDataSetChanged();
                    }
                }else{
                    roadSegment.setSelected(setRoadSetIsSelected(roadSegment.getId(), !roadSegment.isSelected()));
                    adapter.notifyDataSetChanged();
                }

            }
        });
    }

    /**
     * Selecting writes true under the id; deselecting removes the key. commit is synchronous, so
     * the contains check at the end sees the change and its result becomes the row's new selected
     * flag.
     */
    final boolean setRoadSetIsSelected(String roadSegmentId,boolean isSelected)
    {
        SharedPreferences sharedPreferences = getSharedPreferences(PREFERENCE_NAME,Activity.MODE_PRIVATE);
        if(sharedPreferences!=null)
        {
            Editor editor = sharedPreferences.edit();
            if(isSelected)
            {
                editor.putBoolean(roadSegmentId, isSelected);
            }else{
                try{
                    editor.remove(roadSegmentId);
                }catch(Exception e)
                {

                }
            }
            editor.commit();
        }
        return sharedPreferences.contains(roadSegmentId);
    }


    /**
     * Must run before initData, which sets the adapter on the list found here.
     */
    private void setView()
    {
        listRoadSegment = (ListView) findViewById(R.id.list_roadSegment);
        btnComfirm = (Button) findViewById(R.id.btn_comfirm);

        textView_title = (TextView) findViewById(R.id.title_textview);
        imageView_right = (ImageView) findViewById(R.id.title_close_right);
        // 取消关闭按钮

        imageView_right.setVisibility(View.GONE);
        textView_title.setText("选择路段");

    }

    public void leftClick(View v) {
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_trafficroad);
        this.setView();
        this.initData();
        this.setListen();
    }
}
