/*
 * Base for image views whose drawable is clipped by a mask bitmap that a subclass supplies through
 * createMaskBitmap. onDraw paints the drawable into an offscreen layer sized to the view. It then
 * draws the mask over it with DST_IN, so only pixels under opaque mask areas remain, and
 * composites the layer back.
 */
package mobi.welvoria.apps.android.shsmy.phone.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public abstract class MaskedImage extends ImageView {

	/**
	 * DST_IN keeps destination pixels scaled by the source alpha, so the mask's transparent parts
	 * erase the drawable there.
	 */
	private static final Xfermode xfermode = new PorterDuffXfermode(
			PorterDuff.Mode.DST_IN);
	private Bitmap maskBitmap;
	private Paint paint;

	public MaskedImage(Context context) {
		super(context);
	}

	public MaskedImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MaskedImage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public abstract Bitmap createMaskBitmap();

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();

		if (drawable != null) {
			try {

				// The paint is created lazily on the first draw that has a drawable and then
				// reused for every frame.
				if (this.paint == null) {
					this.paint = new Paint();
					this.paint.setFilterBitmap(false);
					this.paint.setXfermode(xfermode);
				}

				// The offscreen layer confines the masking to this drawing, so whatever lies
				// beneath the view is not erased.
				int sc = canvas.saveLayer(0, 0, getWidth(), getHeight(), null,
						Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG
								| Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
								| Canvas.FULL_COLOR_LAYER_SAVE_FLAG
								| Canvas.CLIP_TO_LAYER_SAVE_FLAG);

				// The drawable is stretched to fill the view's bounds and is not scaled by the
				// ImageView matrix.
				drawable.setBounds(0, 0, getWidth(), getHeight());
				drawable.draw(canvas);

				// The mask is built once and reused until it is recycled, so createMaskBitmap runs
				// again only in that case.
				if (maskBitmap == null || maskBitmap.isRecycled()) {
					maskBitmap = createMaskBitmap();
				}

				canvas.drawBitmap(maskBitmap, 0, 0, paint);
				// Restoring to sc composites the masked layer onto the real canvas.
				canvas.restoreToCount(sc);
			} catch (Exception e) {
				// Any exception skips the rest of this frame and prints a fixed message.
				StringBuilder localStringBuilder = new StringBuilder()
						.append("Attempting to draw with recycled bitmap. View ID = ");
				System.out.println("localStringBuilder==" + localStringBuilder);
			}
		}
	}
}
