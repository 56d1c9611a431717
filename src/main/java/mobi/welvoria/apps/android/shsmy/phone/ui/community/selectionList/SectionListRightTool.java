/*
 * Draws a vertical index strip with the first character of each section name, one per equal-height
 * slot, and turns touches into slot selections. dispatchTouchEvent maps the touch's Y to a slot.
 * dispatchSectionAction then updates touching and selectedIndex, calls the LetterChangeListener on
 * down and move, and invalidates the view. onDraw uses those two fields to paint the grey touch
 * overlay and the blue highlight. setCharactSelected moves the highlight from code without calling
 * the listener.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community.selectionList;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import mobi.welvoria.apps.android.shsmy.phone.R;

public class SectionListRightTool extends View {
	private List<String> sectionNames = new ArrayList<String>();
	/**
	 * -1 means no slot is highlighted; onDraw highlights nothing for any index outside the list.
	 */
	int selectedIndex = -1;
	Paint paint = new Paint();
	boolean touching = false;
	LetterChangeListener listener;
	public SectionListRightTool(Context context) {
		super(context);
	}
	
	public SectionListRightTool(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SectionListRightTool(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		int action = event.getAction();
		// Y is scaled to a slot number. With height 260 and 26 names, a touch at y=135 gives
		// 135*26/260 = 13.5, cast to slot 13. A touch below the strip gives 26 or more, which is
		// out of range.
		int index = (int)(event.getY() * sectionNames.size() / getHeight());
		dispatchSectionAction(index, action);
		// super is never called, so onTouchEvent and any OnTouchListener never see these events.
		// Returning true keeps the move and up events of the gesture coming to this view.
		return true;
	}

	private void dispatchSectionAction(int position, int action) {
		LetterChangeListener listener = this.listener;
		switch(action){
		case MotionEvent.ACTION_DOWN :{
			touching = true;
			if(listener != null && position>=0 && position<sectionNames.size()){
				listener.onLetterChanged(sectionNames.get(position));
				selectedIndex = position;
				invalidate();
			}
			break;
		}
		case MotionEvent.ACTION_MOVE : {
			if(listener != null && position>=0 && position<sectionNames.size()){
				listener.onLetterChanged(sectionNames.get(position));
				selectedIndex = position;
				invalidate();
			}
			break;
		}
		// Lifting the finger stores the position without a range check. Lifting below the strip
		// leaves selectedIndex out of range, so no slot stays highlighted.
		case MotionEvent.ACTION_UP : {
			touching = false;
			selectedIndex = position;
			invalidate();
			break;
		}
		// This branch covers cancel and setCharactSelected's non-touch code. It moves the
		// highlight without calling the listener, though it still needs a listener to be set.
		default : {
			if(listener != null && position>=0 && position<sectionNames.size()){
				selectedIndex = position;
				invalidate();
			}
			break;
		}
		}
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(touching){
			canvas.drawColor(Color.parseColor("#10000000"));
		}
		int height = getHeight();
		int width = getWidth();
		if(sectionNames.size()>0){
			// Integer division leaves the spare pixels at the bottom: a height of 265 over 26
			// names gives slots of 10 px and 5 px unused.
			int singleHeight = height / sectionNames.size();
			for (int i = 0; i < sectionNames.size(); i++) {
				paint.setColor(Color.parseColor("#88000000"));
				paint.setTypeface(Typeface.DEFAULT_BOLD);
				paint.setAntiAlias(true);
				if(i == selectedIndex){
					paint.setColor(Color.parseColor("#3399ff"));
					paint.setFakeBoldText(true);
				}
				paint.setTextSize(getContext().getResources().getDimension(R.dimen.textsize_recomm)+ 1);
				float xPos = width / 2 - paint.measureText(sectionNames.get(i).substring(0, 1))/2;
				// drawText takes a baseline, so putting it at the slot's midpoint draws the glyph
				// mostly in the upper half of the slot.
				float yPos = singleHeight * i + singleHeight / 2;
				canvas.drawText(sectionNames.get(i).substring(0, 1), xPos, yPos, paint);
				// Resetting undoes setFakeBoldText from the highlighted slot; without it every
				// later slot would also draw fake-bold.
				paint.reset();
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	/**
	 * Looks for a section whose whole name matches, ignoring case, and highlights only the first
	 * match. Nothing changes when none matches.
	 */
	public void setCharactSelected(String firstCharacter) {
		for (int i = 0; i < sectionNames.size(); i++) {
			if(sectionNames.get(i).equalsIgnoreCase(firstCharacter)){
				// Not a touch action: only updates the highlighted section
				dispatchSectionAction(i, -11111111);
				break;
			}
		}
	}
	
	public void setOnTouchingLetterChangedListener(LetterChangeListener listener) {
		this.listener = listener;
	}

	/**
	 * The names are copied into the strip's own list, so later changes to the caller's list have
	 * no effect; null just clears the strip.
	 */
	public void setSectionName(List<String> sectionNames) {
		this.sectionNames.clear();
		if(sectionNames != null){
			this.sectionNames.addAll(sectionNames);
		}
	}
}
