/*
 * Supplies MaskedImage with an opaque oval mask the size of the view, so the drawable shows only
 * inside that ellipse. The ellipse is a circle when width equals height.
 */
package mobi.welvoria.apps.android.shsmy.phone.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * An image view masked to an oval filling its bounds.
 */
public class CircularImage extends MaskedImage {

	public CircularImage(Context context) {
		super(context);
	}

	public CircularImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircularImage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public Bitmap createMaskBitmap() {
		// The mask is built at the view's current size, and MaskedImage reuses it until it is
		// recycled. A width or height of zero makes createBitmap throw, and the catch in onDraw
		// absorbs that.
		Bitmap output = Bitmap.createBitmap(getWidth(), getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// Under the DST_IN mode that MaskedImage uses, only the mask's alpha matters, so the color
		// itself has no visible effect.
		paint.setColor(Color.BLACK);

		float w = getWidth();
		float h = getHeight();

		RectF r = new RectF(0, 0, w, h);
		canvas.drawOval(r, paint);

		return output;
	}
}
