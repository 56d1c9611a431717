/*
 * Fetches live traffic for one RoadSegment in the background and switches one page between its
 * progress, image and error panels. onPreExecute shows only the progress panel. After the fetch,
 * the image panel is shown only if the segment's data decodes into a drawable; otherwise the error
 * panel is shown. Clearing the segment's loading flag at the end lets its refresh button start
 * another fetch, and lets its spinning animation stop on the next repeat.
 */
package com.belvalin.eshimin.car;

import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belvalin.eshimin.car.meta.RoadSegment;
import com.belvalin.eshimin.car.service.RealTimeTrafficService;

class GetTrafficInfoByOneAsync extends AsyncTask<Void, Void, Void> {

	final TrafficInfoActivity activity;
	boolean succ = false;
	private RoadSegment roadSegment;
	private LinearLayout imageContent;
	private ImageView image;
	private LinearLayout progressContent;
	private LinearLayout errorContent;
	public GetTrafficInfoByOneAsync(TrafficInfoActivity activity,LinearLayout imageContent,ImageView image,LinearLayout progressContent,LinearLayout errorContent,RoadSegment roadSegment)
	{
		super();
		this.activity = activity;
		this.imageContent = imageContent;
		this.image = image;
		this.progressContent = progressContent;
        this.errorContent = errorContent;
        this.roadSegment = roadSegment;
    }
	@Override
	protected Void doInBackground(Void... arg0) {
		RealTimeTrafficService.getInstance().getRealTiemTrafficItem(roadSegment);
		return null;
	}

	@Override
	protected void onPostExecute(Void v) {
        // A missing timestamp or missing info counts as a failed fetch, so getDrawableFromInfo is
        // only reached when getRtInfo() is non-null.
        if(this.roadSegment.getCurrentTimeMills()==null||this.roadSegment.getRtInfo()==null)
        {

            imageContent.setVisibility(View.GONE);
            progressContent.setVisibility(View.GONE);
            errorContent.setVisibility(View.VISIBLE);
        }else{
            BitmapDrawable drawable = activity.getDrawableFromInfo(roadSegment);
            if(drawable!=null)
            {
                imageContent.setVisibility(View.VISIBLE);
                progressContent.setVisibility(View.GONE);
                errorContent.setVisibility(View.GONE);
                image.setImageDrawable(drawable);
            }else{
                imageContent.setVisibility(View.GONE);
                progressContent.setVisibility(View.GONE);
                errorContent.setVisibility(View.VISIBLE);
            }
        }
        roadSegment.setLoading(false);

	}

	@Override
	protected void onPreExecute() {
        imageContent.setVisibility(View.GONE);
        progressContent.setVisibility(View.VISIBLE);
        errorContent.setVisibility(View.GONE);
	}

}
