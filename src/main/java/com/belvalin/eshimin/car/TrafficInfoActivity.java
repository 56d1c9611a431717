/*
 * Shows live traffic images for the user's selected road segments, one page per segment in a
 * swipeable TwoDirectionsViewSwitcher. Each onStart rebuilds the selection from the
 * "roadSegmentInfo" preferences and falls back to the first map entry when none is stored. Pages
 * are rebuilt only when the selected names differ from those already shown. Each page has a
 * refresh button that starts a GetTrafficInfoByOneAsync for its segment, and one Handler runnable
 * clicks the visible page's button every two minutes. RoadSegment objects carry the loading flag,
 * the animation and the latest result between the button, the task and getDrawableFromInfo.
 */
package com.belvalin.eshimin.car;

import mobi.welvoria.apps.android.shsmy.phone.R;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvalin.eshimin.car.meta.RealTimeTrafficInfo;
import com.belvalin.eshimin.car.meta.RoadSegment;
import com.belvalin.eshimin.car.service.RealTimeTrafficService;
import com.belvalin.eshimin.utils.DeviceUtil;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TrafficInfoActivity extends Activity {

    private ArrayList<RealTimeTrafficInfo> TrafficInfoArray;
    private TextView textView_title;
    private ImageView imageView_left;
    private ImageView imageView_right;
    private TwoDirectionsViewSwitcher twoDirectionsViewSwitcher;
    /**
     * Holds the service's own map; its entry order sets the page order and decides the fallback
     * first segment.
     */
    LinkedHashMap<String, String> segments;
    private LinearLayout bodycontent;
    /**
     * Created in setView; GetTrafficInfoAsync shows and dismisses it.
     */
    ProgressDialog mProgressDialog;
    /**
     * Must match RoadSegmentActivity.PREFERENCE_NAME so both screens see the same selection.
     */
    public final static String PREFERENCE_NAME = "roadSegmentInfo";
    /**
     * Holds one inflated page per entry of requestTrafficArray, at the same index;
     * refreshCurrentPage relies on this pairing.
     */
    List<LinearLayout> layoutItems = new ArrayList<LinearLayout>();
    /**
     * The segments currently shown. The list is kept across onStart calls, so loaded results
     * survive while the selection is unchanged.
     */
    ArrayList<RoadSegment> requestTrafficArray = new ArrayList<RoadSegment>();

    /**
     * 2*60*1000 = 120000 ms, the gap between automatic refreshes.
     */
    Long REFRESH_INTERVAL = 2*60*1000l;
    /**
     * Holds only the latest runnable; resetHandler removes the pending one before replacing it.
     */
    Runnable refreshRunnable;
    Handler refreshHandler;
    private Integer currentPage;
    /**
     * Decodes the segment's base64 image data into a BitmapDrawable. It returns null for a null
     * segment, and exceptions from either decoding step leave the result null. Callers treat null
     * as a failed fetch. getRtInfo() must be non-null; GetTrafficInfoByOneAsync checks this first.
     */
    final BitmapDrawable getDrawableFromInfo(RoadSegment roadSegment)
    {
        if(roadSegment!=null)
        {
            String imagedata = roadSegment.getRtInfo().getImagedata();
            BitmapDrawable drawable = null;
            byte[] result = null;
            try{
                result = Base64.decode(roadSegment.getRtInfo().getImagedata(),Base64.DEFAULT);
            }catch(Exception ex){

            }
            if(result!=null)
            {
                InputStream input = new ByteArrayInputStream(result);
                try{
                    drawable = new BitmapDrawable(input);
                }catch(Exception ex)
                {

                }
            }
            return drawable;
        }
        return null;
    }
    private void initAnimation(final RoadSegment roadSegment)
    {
        // Builds a one-second full turn that repeats without end, pivoting at half of 30dp
        // converted to pixels on both axes.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, DeviceUtil.dip2px(this,30)/2, DeviceUtil.dip2px(this,30)/2);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // stop spinning once the segment has finished loading
                if(!roadSegment.isLoading())
                {
                    try{
                        animation.cancel();
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                }
            }
        });
        // Stored on the segment so the refresh button's click can start this same animation.
        roadSegment.setAnimation(rotateAnimation);
    }
    private void initData() {
        segments = RealTimeTrafficService.getInstance().roadSegmentMap;

        ArrayList<RoadSegment> roadArray = new ArrayList<RoadSegment>();
        String firstKey = null;
        // Walks the map in order and keeps each segment whose id is in preferences. When a shown
        // RoadSegment has the same id (ignoring case), that object is reused, so its loaded data
        // and loading flag carry over.
        for(Map.Entry entry:segments.entrySet())
        {
            String roadSegmentId = entry.getKey().toString();
            if(firstKey==null)
            {
                firstKey = roadSegmentId;
            }


            if(isroadSegInPreference(roadSegmentId))
            {
                RoadSegment roadSegment = null;
                for(int i = 0;i<requestTrafficArray.size();i++)
                {
                    if(requestTrafficArray.get(i).getId().equalsIgnoreCase(roadSegmentId))
                    {
                        roadSegment = requestTrafficArray.get(i);
                    }
                }
                if(roadSegment!=null){
                    roadArray.add(roadSegment);
                }else{
                    roadArray.add(new RoadSegment(true,roadSegmentId, (String) entry.getValue()));
                }
            }
        }

        // With no stored selection, the first map entry is selected and persisted, so the screen
        // shows a segment and RoadSegmentActivity opens with it ticked.
        if(roadArray.size()==0)
        {
            Iterator<Map.Entry<String, String>> iteratorFirst = segments.entrySet().iterator();
            Map.Entry<String,String> entry = iteratorFirst.next();
            if(entry!=null){
                //直接修改数据
                roadArray.add(new RoadSegment(true, entry.getKey(), entry.getValue()));
                setRoadSetIsSelected(entry.getKey(),true);
            }
        }
        boolean sameSelelct = true;

        // Pages are rebuilt only when the count differs, or a name at the same position differs.
        // Example: shown [A,B] and selected [A,B] keeps the pages; selected [A,C] or [A] rebuilds
        // them.
        if(requestTrafficArray!=null&&requestTrafficArray.size()==roadArray.size())
        {
            for(int i = 0;i<requestTrafficArray.size();i++)
            {
                RoadSegment roadSegment = requestTrafficArray.get(i);
                RoadSegment roadSegmentSelected = roadArray.get(i);
                if(!(roadSegment.getName().equalsIgnoreCase(roadSegmentSelected.getName())))
                {
                    sameSelelct = false;
                    break;
                }
            }
        }else{
            sameSelelct = false;
        }
        if(!sameSelelct)
        {
            // Replaces the shown list together with its pages, so indexes in requestTrafficArray
            // and layoutItems stay aligned.
            requestTrafficArray = roadArray;
            if(requestTrafficArray.size()==0){
                requestTrafficArray.add(new RoadSegment(true,firstKey, segments.get(firstKey)));
                //直接修改数据
                setRoadSetIsSelected(firstKey, true);
            }
            initItemViews(requestTrafficArray);
        }

    }
    private void initItemViews(final ArrayList<RoadSegment> roadSegments)
    {
        try{
            // An exception while clearing the old pages is caught and ignored.
            bodycontent.removeAllViews();
        }catch(Exception exx)
        {

        }
        if(roadSegments!=null)
        {
            // Creates a fresh switcher sized to the segment count.
            twoDirectionsViewSwitcher = new TwoDirectionsViewSwitcher(this,1,roadSegments.size(),0);
            twoDirectionsViewSwitcher.setOnTDItemClickListener(new TwoDirectionsViewSwitcher.OnTDItemClickListener() {
                // Opens ImageScaleActivity only when the page's image panel is visible and holds a
                // drawable. The bitmap is passed through a static field and the name through the
                // "title" extra.
                @Override
                public void onItemClick(int position) {
                    LinearLayout layoutItem = layoutItems.get(position);
                    LinearLayout imageContent = (LinearLayout)layoutItem.findViewById(R.id.traffic_image_content);
                    ImageView image = (ImageView)layoutItem.findViewById(R.id.traffic_image);

                    if(imageContent.getVisibility()==View.VISIBLE)
                    {
                        BitmapDrawable drawable = (BitmapDrawable)image.getDrawable();
                        if(drawable!=null){
                            ImageScaleActivity.bitmap = drawable.getBitmap();
                            Intent intent = new Intent(TrafficInfoActivity.this,ImageScaleActivity.class);
                            intent.putExtra("title", roadSegments.get(position).getName());
                            startActivity(intent);
                        }
                    }
                }
            });

            // Refilled in segment order, so index i means the same segment in the switcher,
            // layoutItems and roadSegments.
            layoutItems.clear();
            for(int i = 0;i<roadSegments.size();i++)
            {
                final RoadSegment roadSegment = roadSegments.get(i);
                LayoutInflater inflater = getLayoutInflater();
                final LinearLayout layoutItem = (LinearLayout) inflater.inflate(
                        R.layout.traffic_info_item, null);
                TextView roadTitle = (TextView)layoutItem.findViewById(R.id.roadName);
                roadTitle.setText(roadSegment.getName());
                final LinearLayout imageContent = (LinearLayout)layoutItem.findViewById(R.id.traffic_image_content);
                final ImageView image = (ImageView)layoutItem.findViewById(R.id.traffic_image);
                final LinearLayout progressContent = (LinearLayout)layoutItem.findViewById(R.id.traffic_progress_content);
                final LinearLayout errorContent = (LinearLayout)layoutItem.findViewById(R.id.traffic_error_content);
                TextView indexView = (TextView)layoutItem.findViewById(R.id.index);
                // Example: the third of five pages shows "3/5".
                indexView.setText(String.valueOf(i+1)+"/"+roadSegments.size());

                final ImageView refreshButton = (ImageView)layoutItem.findViewById(R.id.traffic_id_refresh);
                initAnimation(roadSegment);
                refreshButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The loading flag blocks a second fetch for the same segment while one
                        // runs; GetTrafficInfoByOneAsync clears it when it finishes.
                        if(!roadSegment.isLoading())
                        {
                            roadSegment.setLoading(true);
                            // Spins the button itself until a repeat sees loading cleared.
                            v.startAnimation(roadSegment.getAnimation());

                            new GetTrafficInfoByOneAsync(TrafficInfoActivity.this,imageContent,image,progressContent,errorContent,roadSegment).execute();

                        }

                    }
                });
                layoutItems.add(layoutItem);


                twoDirectionsViewSwitcher
                        .addView(layoutItem);
                // Set on every iteration; each call installs an identical listener that moves the
                // timer to the switched-to page.
                twoDirectionsViewSwitcher.setOnScreenSwitchListener(new TwoDirectionsViewSwitcher.OnScreenSwitchListener() {
                    @Override
                    public void onScreenSwitched(int screen) {
                        refreshCurrentPage(screen);
                    }
                });
                // Runs on each iteration but always for page 0. Each call restarts page 0's timer,
                // so automatic refresh begins on the first page.
                refreshCurrentPage(0);
            }
            // Added only after all pages are attached, and fills bodycontent.
            bodycontent.addView(twoDirectionsViewSwitcher,
                    new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.FILL_PARENT));
        }
    }
    private boolean isroadSegInPreference(String roadSegmentId) {
        // Same presence-only test as in RoadSegmentActivity: a key means selected, and its value
        // is not read.
        SharedPreferences sharedPreferences = getSharedPreferences(PREFERENCE_NAME, Activity.MODE_PRIVATE);
        if(sharedPreferences.contains(roadSegmentId))
        {
            return true;
        }
        return false;
    }

    private void refreshAllData()
    {
        // Fetches every shown segment in one task behind the non-cancelable progress dialog.
        GetTrafficInfoAsync lod = new GetTrafficInfoAsync(this);
        lod.execute();
    }

    // schedules a periodic click on the refresh button of the shown segment
    private void resetHandler(final ImageView view, final RoadSegment roadSegment)
    {

        // Cancelling the previous pending run keeps only the newest page on the timer.
        if(refreshRunnable!=null)
        {
            try{
                refreshHandler.removeCallbacks(refreshRunnable);
            }catch(Exception ex)
            {

            }
        }

        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                // Refreshes through the page's button, so its loading check and animation apply. A
                // click while loading does nothing, but the loop still reposts.
                view.performClick();

                // Reposts every REFRESH_INTERVAL until removed in resetHandler or onDestroy.
                refreshHandler.postDelayed(refreshRunnable, REFRESH_INTERVAL);
            }
        };
        // A segment never fetched has a null time, which counts as 0, so it is far older than the
        // interval and refreshes at once.
        Long lastTime = roadSegment.getCurrentTimeMills()==null?0l:roadSegment.getCurrentTimeMills();
        // Example: data fetched 30 s ago gives a delay of 120000-30000 = 90000 ms; data fetched 3
        // min ago refreshes immediately. Math.abs makes a future timestamp count by its distance
        // from now.
        if( Math.abs(System.currentTimeMillis()-lastTime)>REFRESH_INTERVAL)
        {
            refreshHandler.post(refreshRunnable);
        }else{
            refreshHandler.postDelayed(refreshRunnable, REFRESH_INTERVAL-Math.abs(System.currentTimeMillis()-lastTime));
        }
    }

    /**
     * Same logic as RoadSegmentActivity.setRoadSetIsSelected; commit is synchronous, so the
     * returned contains reflects the write.
     */
    private boolean setRoadSetIsSelected(String roadSegmentId,boolean isSelected)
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
     * Must run before initData, because pages go into bodycontent and GetTrafficInfoAsync uses
     * mProgressDialog.
     */
    private void setView() {
        mProgressDialog = new ProgressDialog(this);
        bodycontent = (LinearLayout) findViewById(R.id.bodycontent);
        imageView_right = (ImageView) findViewById(R.id.title_close_right);
        imageView_right.setVisibility(View.INVISIBLE);

        textView_title = (TextView) findViewById(R.id.title_textview);
        // The title comes from the launching intent's "title" extra; without it the title is
        // empty.
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            textView_title.setText(title);
        } else {
            textView_title.setText("");
        }
    }

    public void RightClick(View v) {
    }

    public void refresh(View v) {
    }
    private int CONFIG_TRAFFICROAD_CODE = 12341;
    /**
     * Opens RoadSegmentActivity for a result. The new selection is applied from preferences by
     * initData when this activity starts again, not from the returned intent.
     */
    public void addRoadTraffic(View v)
    {
        Intent intent = new Intent();
        intent.setClass(this,RoadSegmentActivity.class);
        startActivityForResult(intent,CONFIG_TRAFFICROAD_CODE);
    }
    public void refreshCurrentPage(Integer currentPage)
    {
        // Page indexes beyond either list are ignored.
        if(this.layoutItems!=null&&this.layoutItems.size()>currentPage)
        {
            final LinearLayout layoutItem = this.layoutItems.get(currentPage);
            LinearLayout imageContent = (LinearLayout)layoutItem.findViewById(R.id.traffic_image_content);
            ImageView image = (ImageView)layoutItem.findViewById(R.id.traffic_image);
            LinearLayout progressContent = (LinearLayout)layoutItem.findViewById(R.id.traffic_progress_content);
            final LinearLayout errorContent = (LinearLayout)layoutItem.findViewById(R.id.traffic_error_content);
            final ImageView refreshButton = (ImageView)layoutItem.findViewById(R.id.traffic_id_refresh);
            // While invisible the button cannot be tapped, but the timer's performClick still runs
            // its listener.
            refreshButton.setVisibility(View.INVISIBLE);
            if(this.requestTrafficArray!=null&&this.requestTrafficArray.size()>currentPage)
            {
                final RoadSegment roadSegment = requestTrafficArray.get(currentPage);
                if(roadSegment!=null)
                {
                    // Moves the automatic refresh loop to this page's segment.
                    resetHandler(refreshButton,roadSegment);
                }
            }
        }

    }

    public void leftClick(View v) {
        this.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_traffict_info);
        // Created on the main thread, so the refresh runnable and its clicks run on the UI thread.
        refreshHandler = new Handler();
        setView();
    }

    @Override
    public void onStart()
    {
        super.onStart();

        // Runs on every onStart, so returning from RoadSegmentActivity applies a changed
        // selection.
        initData();
    }

    @Override
    protected void onDestroy()
    {
        // Removes the pending runnable so the loop stops clicking this activity's views after it
        // is destroyed.
        if(refreshHandler!=null&&refreshRunnable!=null)
        {
            refreshHandler.removeCallbacks(refreshRunnable);
        }
        super.onDestroy();
    }

}
