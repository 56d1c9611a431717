/*
 * Keeps a paint and a rectangle: setCenterRect stores the rectangle and asks for a redraw, and
 * onDraw strokes it over the image the ImageView itself draws.
 */
package com.dalvavex.szt.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Draws the green target frame the face has to fit in over the camera preview.
 */
public class DrawImageView extends ImageView
{
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Rect centerRect = null;

	public DrawImageView(Context context)
	{
		super(context);
		init();
	}

	public DrawImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	private void init()
	{
		paint.setColor(Color.GREEN);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(4);
	}

	public void setCenterRect(Rect rect)
	{
		// The Rect is kept by reference, so later changes to it show only after the next
		// invalidate.
		centerRect = rect;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		// With no rectangle set, only the image is drawn.
		if (centerRect != null)
			canvas.drawRect(centerRect, paint);
	}
}
