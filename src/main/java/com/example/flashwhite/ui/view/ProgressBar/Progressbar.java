/*
 * Plain view that draws a horizontal track: a light grey background with a filled rectangle in the
 * chosen color, running from the left edge to a stored pixel width. setProgress and getWidth(int)
 * both turn a value in 0..max into that width in proportion to the bar's pixel width, and the next
 * draw paints it.
 */
package com.example.flashwhite.ui.view.ProgressBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioGroup;

import com.example.flashwhite.utils.DisplayUtil;

/**
 * 中间的进度柱形
 */
public class Progressbar extends View {
	private Paint paint;
	/**
	 * Filled length in pixels, written by setProgress and getWidth(int) and read in onDraw.
	 */
	private int width;
	private int color;
	private int max = 100;

	public Progressbar(Context context, int color) {
		super(context);
		paint = new Paint();
		paint.setColor(color);
		setBackgroundColor(Color.rgb(230,230,230));
		this.color = color;
	}
	@Override
	protected void onDraw(Canvas canvas) {
		int layerId = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
		canvas.drawRect(0, 0, width, canvas.getHeight(), paint);
		canvas.restoreToCount(layerId);
		super.onDraw(canvas);
	}
	
	public void setProgress(int progress){
		if(progress > max){
			progress = max;
		}
		if(progress < 0){
			progress = 0;
		}
		// Multiplies before dividing, so integer division keeps precision, e.g. 300*50/100 = 150.
		// A max of 0 throws ArithmeticException.
		width = barWidth()*progress/max;
		System.out.println("progress = "+progress);
		postInvalidate();
	}
	
	public int getWidth(int progress){
		// Unlike setProgress this does not clamp, and it also overwrites width, so the value it
		// returns is the one the next onDraw paints.
		return width = barWidth()*progress/max;
	}

	// Before the first layout pass the view has no width yet, so the width set by setSize is used.
	private int barWidth(){
		return getWidth() > 0 || getLayoutParams() == null ? getWidth() : getLayoutParams().width;
	}
	
	public void setSize(int size){
		// Height is fixed at 10 dp; the pixel width set here is what barWidth falls back to before
		// layout.
		RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(DisplayUtil.dip2px(getContext(), size), DisplayUtil.dip2px(getContext(), 10));
		layoutParams.gravity = Gravity.CENTER;
		setLayoutParams(layoutParams);
	}
	
	public void setColor(int color){
		paint.setColor(color);
		postInvalidate();
	}
	
	public void setMax(int max){
		this.max = max;
	}
}
