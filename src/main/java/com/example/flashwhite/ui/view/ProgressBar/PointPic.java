/*
 * Custom view that paints a filled speech-bubble marker: a 40 by 28 dp rectangle with a small tip
 * pointing down to 35 dp at its horizontal middle. The fixed layout size set in init matches that
 * outline, and the fill color comes from the color field, which setColor can change after
 * creation.
 */
package com.example.flashwhite.ui.view.ProgressBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

import com.example.flashwhite.utils.DisplayUtil;

public class PointPic extends View{
	
	private Paint paint;
	private int color;
	private Context context;
	public PointPic(Context context, int color) {
		super(context);
		this.color = color;
		init(context);
	}

	public PointPic(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.color = Color.rgb(255,203,60);  // 默认：金色
		init(context);
	}

	/**
	 * 初始化
	 * @param context
	 */
	public void init(Context context){
		paint = new Paint();
		paint.setAntiAlias(true); 
		// 设置长和宽
		RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(DisplayUtil.dip2px(context, 40), DisplayUtil.dip2px(context, 35));
		setLayoutParams(lp);
		this.context = context;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The color field is applied again on every draw, so the paint always uses the latest
		// field value.
		paint.setColor(color);
		paint.setStyle(Paint.Style.FILL);
		Path path = new Path();  
		path.moveTo(DisplayUtil.dip2px(context, 0),DisplayUtil.dip2px(context, 0));
		path.lineTo(DisplayUtil.dip2px(context, 40),DisplayUtil.dip2px(context, 0));  
		path.lineTo(DisplayUtil.dip2px(context, 40),DisplayUtil.dip2px(context, 28));
		// These three points form the tip, running from x 22 down to the apex at (20, 35) and back
		// up to x 18, so the apex sits 20 dp from the left edge.
		path.lineTo(DisplayUtil.dip2px(context, 22),DisplayUtil.dip2px(context, 28));
		path.lineTo(DisplayUtil.dip2px(context, 20),DisplayUtil.dip2px(context, 35));
		path.lineTo(DisplayUtil.dip2px(context, 18),DisplayUtil.dip2px(context, 28));
		path.lineTo(DisplayUtil.dip2px(context, 0),DisplayUtil.dip2px(context, 28));
        path.close();    
		canvas.drawPath(path, paint); 
	}
	
	/**
	 * 设置气泡的颜色
	 * @param color
	 */
	public void setColor(int color){
		this.color = color;
		paint.setColor(color);
		// postInvalidate queues a redraw and may be called from a non-UI thread.
		postInvalidate();
	}
}
