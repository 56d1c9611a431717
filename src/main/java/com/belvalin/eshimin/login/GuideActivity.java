/*
 * Shows a three-page swipeable walkthrough and opens LoginActivity after the last page. onCreate
 * builds the views, the image and dot lists, and the first page; a touch listener on the frame
 * feeds a GestureDetector whose onFling calls moveNext or movePrevious. Those methods update
 * curIndex and the dot list, build the new page with setView(int) and animate the ViewFlipper to
 * it. The flipper holds at most two pages, the one leaving and the one arriving.
 */
package com.belvalin.eshimin.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.belvalin.eshimin.base.BaseActivity;
import com.belvalin.eshimin.utils.DeviceUtil;
import com.belvalin.eshimin.view.points.PointsAdapter;

import java.util.ArrayList;

import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;
import mobi.welvoria.apps.android.shsmy.phone.ui.user.LoginActivity;
import mobi.welvoria.apps.android.shsmy.phone.R;
import android.view.Gravity;

public class GuideActivity extends BaseActivity implements GestureDetector.OnGestureListener{

    private FrameLayout frameLayout_guide;
    private ViewFlipper viewFlipper_guide;
    private GridView gridView_points;
    private ArrayList<Integer> guideImages;
    private ArrayList<Integer> guidePointsId;

    private PointsAdapter pointsAdapter;
    /**
     * Index of the page on screen, starting at 0; moveNext and movePrevious keep it between 0 and
     * guideImages.size() - 1.
     */
    private int curIndex;
    /**定义手势监听器*/
    GestureDetector detector;
    private View.OnTouchListener mOnTouchListener=new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            detector.onTouchEvent(event);
            // Returning true claims the gesture from its down event, so later move and up events
            // also reach this listener and the detector can recognise a fling.
            return true;
        }
    };

    /***
     *  下一页
     */
    private void moveNext(){
        // On the last page a forward swipe ends the walkthrough; finish() removes this activity so
        // Back from the login screen does not return here.
        if (curIndex == guideImages.size() - 1) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
            return;
        }
        // The old dot is switched off before the index changes and the new one on after it, then
        // the adapter redraws.
        guidePointsId.set(curIndex, R.drawable.point_off);
        setView(++curIndex);
        guidePointsId.set(curIndex, R.drawable.point_on);
        pointsAdapter.notifyDataSetChanged();

        this.viewFlipper_guide.setInAnimation(mContext, R.anim.in_from_right);
        this.viewFlipper_guide.setOutAnimation(mContext, R.anim.out_to_left);
        this.viewFlipper_guide.showNext();
    }
    /***
     *  上一页
     */
    private void movePrevious(){
        // Swiping back on the first page does nothing; there is no wrap to the last page.
        if (curIndex == 0) {
            return;
        }
        guidePointsId.set(curIndex, R.drawable.point_off);
        setView(--curIndex);
        guidePointsId.set(curIndex, R.drawable.point_on);
        pointsAdapter.notifyDataSetChanged();

        this.viewFlipper_guide.setInAnimation(mContext, R.anim.in_from_left);
        this.viewFlipper_guide.setOutAnimation(mContext, R.anim.out_to_right);
        this.viewFlipper_guide.showPrevious();
    }

    @SuppressWarnings("deprecation")
    private void setView(int index)
    {
        LayoutInflater localLayoutInflater = getLayoutInflater();
        // A fresh page is inflated from the same layout on every move; older pages are dropped by
        // removeViewAt below.
        View convertView = localLayoutInflater.inflate(R.layout.guide_01, null);
        ImageView pic_imageView = (ImageView) convertView.findViewById(R.id.imageView_header);
        ImageView right_imageView = (ImageView)convertView.findViewById(R.id.imageView_body);
        ImageView left_imageView = (ImageView)convertView.findViewById(R.id.imageView_lastBody);
        ImageView textView_item_point_1 = (ImageView)convertView.findViewById(R.id.imageView_points_01);
        ImageView textView_item_point_2 = (ImageView)convertView.findViewById(R.id.imageView_points_02);
        ImageView textView_item_point_3 = (ImageView) convertView.findViewById(R.id.imageView_points_03);
        // All three dots are reset to one image first, so only the dot for this index gets the
        // different image set in the switch.
        textView_item_point_1.setImageResource(R.mipmap.tutoral_07);
        textView_item_point_2.setImageResource(R.mipmap.tutoral_07);
        textView_item_point_3.setImageResource(R.mipmap.tutoral_07);
        left_imageView.setVisibility(View.VISIBLE);
        right_imageView.setVisibility(View.VISIBLE);
        // Pages 0 and 1 hide the left body image and page 2 hides the right one; any other index
        // keeps the reset state and leaves the header as the layout defines it.
        switch (index)
        {
            case 0:
                pic_imageView.setImageResource(R.mipmap.tutoral_05);
                right_imageView.setImageResource(R.mipmap.tutoral_home);
                textView_item_point_1.setImageResource(R.mipmap.tutoral_06);
                left_imageView.setVisibility(View.GONE);
                break;
            case 1:
                pic_imageView.setImageResource(R.mipmap.tutoral_01);
                right_imageView.setImageResource(R.mipmap.tutoral_08);
                textView_item_point_2.setImageResource(R.mipmap.tutoral_06);
                left_imageView.setVisibility(View.GONE);
                break;
            case 2:
                right_imageView.setVisibility(View.GONE);
                pic_imageView.setImageResource(R.mipmap.tutoral_03);
                left_imageView.setImageResource(R.mipmap.tutoral_10);
                textView_item_point_3.setImageResource(R.mipmap.tutoral_06);
                break;
            default:
                break;
        }
        // An out-of-range index resets curIndex to the opposite end, so with three images -1 gives
        // 2 and 3 gives 0; the calls in this class never pass such a value.
        if (index < 0) {
            curIndex = (-1 + guideImages.size());
        } else if (index > guideImages.size() - 1) {
            curIndex = 0;
        }
        if (viewFlipper_guide.getChildCount() > 1) {
            viewFlipper_guide.removeViewAt(0);
        }
        // New pages always go at the end. Example: from [p0, p1] showing p1, a forward move
        // removes p0 and appends p2, and showNext shows p2; a backward move gives [p1, p0'], and
        // showPrevious wraps from index 0 to 1, so both directions land on the new page.
        viewFlipper_guide.addView(convertView, viewFlipper_guide.getChildCount());
    }

    @Override
    protected void initData() {
        guidePointsId=new ArrayList<Integer>();

        guideImages=new ArrayList<Integer>();
        guideImages.add(Integer.valueOf(R.drawable.e_persion_record_credit_report));
        guideImages.add(Integer.valueOf(R.drawable.horse));
        guideImages.add(Integer.valueOf(R.drawable.horse_fail));
        // One point_on, then one point_off per image: three images give four entries, with only
        // the first on.
        guidePointsId.add(Integer.valueOf(R.drawable.point_on));
        for (int i = 0; i < guideImages.size(); ++i)
            guidePointsId.add(Integer.valueOf(R.drawable.point_off));
    }

    @Override
    protected void initView() {
        setContentView(R.layout.e_activity_guide);
        frameLayout_guide=(FrameLayout)findViewById(R.id.frameLayout_guide);
        viewFlipper_guide=(ViewFlipper)findViewById(R.id.viewFlipper_guide);
        gridView_points=(GridView)findViewById(R.id.gridView_points);

        detector=new GestureDetector(this,this);
        gridView_points.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before setView(), which passes it to PointsAdapter and DeviceUtil.
        mContext = this;

        // Order matters: initView finds the views, initData fills the lists, setView() wires the
        // listener and the dot adapter using both, and setView(0) adds the first page.
        initView();
        initData();
        setView();
        setView(0);
        // Newer platforms leave the first page added to an empty flipper hidden: show it.
        viewFlipper_guide.setDisplayedChild(0);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        try{
            float mKeyDownX=e1.getX();
            float mKeyUpX=e2.getX();
            // A positive offset means the finger moved left, which pages forward.
            float offsetX=mKeyDownX-mKeyUpX;
            AppLogger.log("event1.getRawY()="+e1.getRawY());
            int width=frameLayout_guide.getMeasuredWidth();
            int[] outLocation=new int[2];
            frameLayout_guide.getLocationOnScreen(outLocation);
            // 横向滑动超过宽度的 1/20 才翻页
            if(Math.abs(offsetX)>width/20.0f){
                if(offsetX>0){
                    moveNext();
                }else{
                    movePrevious();
                }
                return true;
            }
        }catch (Exception exp){
        }
        // A fling that is too short, or any exception inside the try, reports the event as
        // unhandled and leaves the page unchanged.
        return false;
    }

    @Override
    protected void setView() {
        frameLayout_guide.setOnTouchListener(mOnTouchListener);
        pointsAdapter=new PointsAdapter(mContext,guidePointsId);
        gridView_points.setAdapter(pointsAdapter);
        // One column per dot and 20 dp per dot, so four dots make the grid 80 dp wide; initView
        // has already set it GONE, so this sizing shows only if it is made visible.
        gridView_points.setNumColumns(this.guidePointsId.size());
        int myGridWidth=DeviceUtil.dip2px(mContext,20.0f);
        LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(myGridWidth * this.guidePointsId.size(), myGridWidth);
        localLayoutParams.gravity = Gravity.CENTER;
        gridView_points.setLayoutParams(localLayoutParams);
    }
}
