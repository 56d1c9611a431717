/*
 * Gesture lock view: touches pick points on a 3x3 grid into an ordered selection, drawn as lines
 * and colored rings. On finger up, a selection of at least PASSWORD_MIN_LENGTH points goes to the
 * PatternInputCallback as a string of indexes, a shorter one turns red, and a LocusRedrawTask is
 * scheduled on a shared Timer after CLEAR_DELAY. verifyPattern counts failures toward MAX_TRY;
 * release stops the timer.
 */
package mobi.welvoria.apps.android.shsmy.phone.views;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.utils.CacheCodec;

/**
 * 手势密码控件：3x3的点阵，手指连续经过的点按顺序组成密码（点的序号0-8）。
 */
public class LocusPassWordView extends View {
	/** 密码最少经过的点数 */
	public static final int PASSWORD_MIN_LENGTH = 3;
	/** 最大尝试次数 */
	public static final int MAX_TRY = 5;
	/** 绘制完成后清除图案的延时 */
	private static final long CLEAR_DELAY = 1000;

	/**
	 * Indexes 0-8 in row-major order: 0-2 top row, 6-8 bottom row.
	 */
	private LocusPoint[] points = new LocusPoint[9];
	/**
	 * Touched points in touch order; addPoint keeps it free of duplicates.
	 */
	private List<LocusPoint> selected = new ArrayList<LocusPoint>();
	private float radius;
	/**
	 * -1 means no finger position, so no trailing line to the finger is drawn.
	 */
	private float moveX = -1;
	private float moveY = -1;
	private boolean drawing = false;
	/**
	 * Size the grid was laid out for; starting at 0 forces layout on the first draw or touch.
	 */
	private int width = 0;
	private int height = 0;
	/**
	 * Failed verifyPattern calls in a row; a success or a save resets it.
	 */
	private int errorCount = 0;
	/**
	 * Set by release; stops clearDelayed from scheduling again.
	 */
	private boolean released = false;

	private Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Timer timer;
	private LocusRedrawTask redrawTask;

	private PatternInputCallback completeListener;
	private MaxTryCallback maxTryListener;

	public LocusPassWordView(Context context) {
		super(context);
		initPaint();
	}

	public LocusPassWordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public LocusPassWordView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

	private void initPaint() {
		circlePaint.setStyle(Paint.Style.STROKE);
		circlePaint.setStrokeWidth(4);
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(8);
		for (int i = 0; i < 9; i++) {
			points[i] = new LocusPoint();
			points[i].index = i;
		}
	}

	public void setOnCompleteListener(PatternInputCallback listener) {
		this.completeListener = listener;
	}

	public void setOnMaxTryListener(MaxTryCallback listener) {
		this.maxTryListener = listener;
	}

	/**
	 * 按控件大小计算9个点的位置，点阵居中成正方形
	 */
	private void initPoints() {
		width = getWidth();
		height = getHeight();
		// Example: 600x900 gives side 600, cell 200, left 0, top 150, radius 50, so point 4 sits
		// at (300, 450) and point 5 at (500, 450).
		float side = Math.min(width, height);
		float cell = side / 3;
		float left = (width - side) / 2;
		float top = (height - side) / 2;
		radius = cell / 4;
		for (int i = 0; i < 9; i++) {
			points[i].x = left + cell * (i % 3) + cell / 2;
			points[i].y = top + cell * (i / 3) + cell / 2;
		}
	}

	private LocusPoint findPoint(float x, float y) {
		for (LocusPoint p : points) {
			float dx = x - p.x;
			float dy = y - p.y;
			// Hit test on squared distance: within radius times the square root of 2, about 70.7
			// for radius 50. Points are a cell, four radii, apart, so hit areas never overlap and
			// at most one matches.
			if (dx * dx + dy * dy <= radius * radius * 2) {
				return p;
			}
		}
		return null;
	}

	private void addPoint(LocusPoint p) {
		// Null (finger between points) and already picked points are skipped, so each point
		// appears at most once.
		if (p != null && !selected.contains(p)) {
			p.state = LocusPoint.TYPE_SELECTED;
			selected.add(p);
		}
	}

	private String toPattern() {
		StringBuilder sb = new StringBuilder();
		for (LocusPoint p : selected) {
			// Example: touching top-left, center, then bottom-right gives "048".
			sb.append(p.index);
		}
		return sb.toString();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (width != getWidth() || height != getHeight()) {
			initPoints();
		}
		boolean error = false;
		for (LocusPoint p : selected) {
			if (p.state == LocusPoint.TYPE_ERROR) {
				error = true;
			}
		}
		linePaint.setColor(error ? Color.RED : Color.rgb(0x33, 0x99, 0xff));
		for (int i = 1; i < selected.size(); i++) {
			LocusPoint a = selected.get(i - 1);
			LocusPoint b = selected.get(i);
			canvas.drawLine(a.x, a.y, b.x, b.y, linePaint);
		}
		// Trailing line from the last point to the finger, only while a drawing is under way.
		if (drawing && selected.size() > 0 && moveX >= 0) {
			LocusPoint last = selected.get(selected.size() - 1);
			canvas.drawLine(last.x, last.y, moveX, moveY, linePaint);
		}
		for (LocusPoint p : points) {
			if (p.state == LocusPoint.TYPE_ERROR) {
				circlePaint.setColor(Color.RED);
			} else if (p.state == LocusPoint.TYPE_SELECTED) {
				circlePaint.setColor(Color.rgb(0x33, 0x99, 0xff));
			} else {
				circlePaint.setColor(Color.GRAY);
			}
			canvas.drawCircle(p.x, p.y, radius, circlePaint);
			// Each point is an outer ring plus an inner ring a quarter of its radius.
			canvas.drawCircle(p.x, p.y, radius / 4, circlePaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (width != getWidth() || height != getHeight()) {
			initPoints();
		}
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A new touch drops any pending clear and the old pattern before starting fresh.
			cancelRedraw();
			reset();
			drawing = true;
			addPoint(findPoint(x, y));
			break;
		case MotionEvent.ACTION_MOVE:
			if (drawing) {
				addPoint(findPoint(x, y));
			}
			break;
		case MotionEvent.ACTION_UP:
			if (!drawing) {
				break;
			}
			drawing = false;
			addPoint(findPoint(x, y));
			// The listener runs while the points are still selected, so a verifyPattern call from
			// it can turn them red before the delayed clear.
			if (selected.size() >= PASSWORD_MIN_LENGTH) {
				if (completeListener != null) {
					completeListener.onPatternInput(toPattern());
				}
			} else if (selected.size() > 0) {
				markError();
			}
			// Nothing is scheduled when no point was touched.
			if (selected.size() > 0) {
				clearDelayed();
			}
			break;
		default:
			// Other actions skip the position update and redraw below.
			return super.onTouchEvent(event);
		}
		moveX = x;
		moveY = y;
		invalidate();
		return true;
	}

	private void markError() {
		for (LocusPoint p : selected) {
			p.state = LocusPoint.TYPE_ERROR;
		}
	}

	private void cancelRedraw() {
		if (redrawTask != null) {
			redrawTask.cancel();
			redrawTask = null;
		}
	}

	private void clearDelayed() {
		cancelRedraw();
		if (released) {
			return;
		}
		if (timer == null) {
			// A daemon timer, created once and reused; cancelRedraw above keeps at most one task
			// pending.
			timer = new Timer(true);
		}
		redrawTask = new LocusRedrawTask(this);
		timer.schedule(redrawTask, CLEAR_DELAY);
	}

	/**
	 * 比较已保存的手势密码；失败时计数，达到MAX_TRY次通知maxTryListener
	 */
	public boolean verifyPattern(String pattern) {
		String saved = new UserInfo().getLocusPassword();
		// A missing or empty saved pattern never matches.
		if (pattern != null && saved != null && saved.length() > 0 && pattern.equals(saved)) {
			errorCount = 0;
			return true;
		}
		errorCount++;
		markError();
		invalidate();
		if (errorCount >= MAX_TRY) {
			// Example: the fifth straight failure resets the count to 0 and calls onMaxTry; a
			// sixth failure starts again at 1.
			errorCount = 0;
			if (maxTryListener != null) {
				maxTryListener.onMaxTry();
			}
		}
		return false;
	}

	/**
	 * 保存手势密码到用户配置（与UserInfo.getLocusPassword同一位置）
	 */
	public void savePattern(String pattern) {
		SharedPreferences sp = UserSessionManager.getInstance().getUserPrefs();
		if (sp != null) {
			// Skipped when there are no user prefs, yet the failure count is still reset; commit
			// writes synchronously.
			sp.edit().putString("locuspassword", CacheCodec.encrypt(pattern)).commit();
		}
		errorCount = 0;
	}

	/**
	 * 清除当前图案
	 */
	public void clearPattern() {
		cancelRedraw();
		reset();
		invalidate();
	}

	/**
	 * 所有点恢复为未选中
	 */
	public void reset() {
		// Does not cancel a pending task; clearPattern does both.
		for (LocusPoint p : points) {
			p.state = LocusPoint.TYPE_NORMAL;
		}
		selected.clear();
		drawing = false;
		moveX = -1;
		moveY = -1;
	}

	/**
	 * 释放定时器和监听
	 */
	public void release() {
		// After this, later finger-ups schedule nothing and no listener is called.
		released = true;
		cancelRedraw();
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		completeListener = null;
		maxTryListener = null;
	}
}
