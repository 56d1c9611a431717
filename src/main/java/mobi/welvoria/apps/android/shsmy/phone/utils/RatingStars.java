/*
 * Fills a LinearLayout with star images for a rating string: full stars for the whole part, one
 * half star for any fraction, and gray stars for the rest, five in all. Existing children are
 * removed first, so repeated calls replace the stars instead of adding more.
 */
package mobi.welvoria.apps.android.shsmy.phone.utils;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import mobi.welvoria.apps.android.shsmy.phone.R;

public class RatingStars {
	public static void showStars (LinearLayout layout, String rateVal, Activity activity) {
		// Double.valueOf throws NumberFormatException on non-numeric text and NullPointerException
		// on null, and nothing here catches either.
		double rate = Double.valueOf(rateVal);
		layout.removeAllViews();
		// Zero or below gives five gray stars; 5 or above gives five full stars.
		if(rate <= 0){
			for(int i=0;i<5;i++){
				View starItemView = LayoutInflater.from(activity).inflate(R.layout.star_item, null);
				ImageView star = (ImageView) starItemView.findViewById(R.id.star);
				star.setImageDrawable(activity.getResources().getDrawable(R.drawable.star_gray));
				layout.addView(starItemView);
			}
		}else if(rate >= 5.0){
			for(int i=0;i<5;i++){
				View starItemView = LayoutInflater.from(activity).inflate(R.layout.star_item, null);
				ImageView star = (ImageView) starItemView.findViewById(R.id.star);
				star.setImageDrawable(activity.getResources().getDrawable(R.drawable.star_full));
				layout.addView(starItemView);
			}
		}else if(rate > 0 && rate < 5){
			int fullNum = (int)Math.floor(rate);
			// For 3.5, fullNum is 3, with one half star and 4-3 = 1 gray star. For 3.0, there is
			// no half star and 5-3 = 2 gray stars. Any fraction, such as 3.1, shows a full half
			// star.
			int grayNum = fullNum == rate ? 5-fullNum : 4-fullNum;
			for(int i=0;i<fullNum;i++){
				View starItemView = LayoutInflater.from(activity).inflate(R.layout.star_item, null);
				ImageView star = (ImageView) starItemView.findViewById(R.id.star);
				star.setImageDrawable(activity.getResources().getDrawable(R.drawable.star_full));
				layout.addView(starItemView);
			}
			if(fullNum != rate){
				View starItemView = LayoutInflater.from(activity).inflate(R.layout.star_item, null);
				ImageView star = (ImageView) starItemView.findViewById(R.id.star);
				star.setImageDrawable(activity.getResources().getDrawable(R.drawable.star_half));
				layout.addView(starItemView);
			}
			for(int i=0;i<grayNum;i++){
				View starItemView = LayoutInflater.from(activity).inflate(R.layout.star_item, null);
				ImageView star = (ImageView) starItemView.findViewById(R.id.star);
				star.setImageDrawable(activity.getResources().getDrawable(R.drawable.star_gray));
				layout.addView(starItemView);
			}
		}
	}
}
