/*
 * Builds a progress indicator stacked vertically: a floating bubble showing the current number,
 * the Progressbar track beneath it, and a row labelling 0 and the maximum. setProgress clamps the
 * value, passes it to the bar, and then slides the bubble so its tip lines up with the end of the
 * filled part. The position field keeps the bubble's last offset between calls, so each animation
 * starts where the previous one stopped.
 */
package com.example.flashwhite.ui.view.ProgressBar;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.flashwhite.utils.DisplayUtil;

public class ProgressView extends LinearLayout {
	private int widthDip; // 自定义宽度,自动计算长度
	/**
	 * Horizontal pixel offset of the bubble after the last setProgress, used as the start of the
	 * next animation.
	 */
	private int position;  // 位移
	private FrameLayout frameLayout; 
	private PointPic pointPic;  // 气泡图片
	private Progressbar progressbar;    // 中间柱形
	private LinearLayout startAndEnd;  // 最下方的进度值
	private TextView start;   // 起始值
	private TextView end;    // 终止值
	private int max;    // 最大值
	private TextView text;  // 气泡上的数字
	private int color;   // 气泡的颜色
	private Context context;   // 设备的Context

	public ProgressView(Context context, int widthDip, int max, int color) {
		super(context);
		this.widthDip = widthDip;
		this.max = max;
		this.color = color;
		init(context);
	}

	/**
	 * 初始化
	 * @param context
	 */
	private void init(Context context){
		this.context = context;
		LayoutParams lp = new LayoutParams(DisplayUtil.dip2px(context, widthDip), LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER;
		setOrientation(LinearLayout.VERTICAL);    // 设置竖直向量显示
		
		frameLayout = new FrameLayout(context);
		frameLayout.setLayoutParams(lp);
		pointPic = new PointPic(context, color);
		frameLayout.addView(pointPic);
		// 初始化气泡上的字
		text = new TextView(context);
		// Same 40 by 28 dp as the bubble's rectangle, so the centered number sits in the bubble's
		// body and not over its tip.
		LayoutParams lPara = new LayoutParams(DisplayUtil.dip2px(context, 40), DisplayUtil.dip2px(context, 28));
		lPara.gravity = Gravity.CENTER;
		text.setLayoutParams(lPara);
		text.setText("0");
		text.setTextColor(Color.WHITE);
		text.setGravity(Gravity.CENTER);
		text.setTextSize(18);
		frameLayout.addView(text);
		addView(frameLayout);
		// 初始化柱形
		progressbar = new Progressbar(context, color);
		progressbar.setMax(max);
		progressbar.setSize(widthDip);
		addView(progressbar);
		// 初始化下方的起始值和终止值
		startAndEnd = new LinearLayout(context);
		startAndEnd.setOrientation(LinearLayout.HORIZONTAL);
		LayoutParams lparams = new LayoutParams(DisplayUtil.dip2px(context, widthDip), LayoutParams.WRAP_CONTENT);
		lparams.gravity = Gravity.CENTER_HORIZONTAL;
		startAndEnd.setLayoutParams(lparams);
		start = new TextView(context);
		start.setTextColor(color);
		start.setTextSize(18);
		start.setText("0");
		startAndEnd.addView(start);
		end = new TextView(context);
		LinearLayout.LayoutParams endLayoutParams = new LinearLayout.LayoutParams(
	    		DisplayUtil.dip2px(context, 50), LayoutParams.WRAP_CONTENT);
	    // A left margin of the width minus 40 dp, placed after the start label, pushes the 50 dp
	    // wide end label toward the right end of the row.
	    endLayoutParams.setMargins(DisplayUtil.dip2px(context, widthDip-40), 0, 0, 0);
		end.setLayoutParams(endLayoutParams);
		end.setTextColor(color);
		end.setTextSize(18);
		end.setText(""+max);
		startAndEnd.addView(end);
		addView(startAndEnd);
        // Runs during construction, before any layout, so the bar width comes from the layout
        // params that setSize set.
        setProgress(0);    // 初始化进度值
	}
	/**
	 * 设置当前的进度
	 * @param progress
	 */
	public void setProgress(int progress){
		if(progress > max){
			progress = max;
		}
		if(progress < 0){
			progress = 0;
		}
		progressbar.setProgress(progress);    // 设置进度
		// 位移动画显示
		TranslateAnimation translateAnimation = 
				new TranslateAnimation(position, progressbar.getWidth(progress)-DisplayUtil.dip2px(context, 20), 0, 0);
		position = progressbar.getWidth(progress)-DisplayUtil.dip2px(context, 20);
		text.setText(progress+"");
		// Keeps the frame at the animation's end position; without it the bubble would snap back
		// to its laid-out place.
		translateAnimation.setFillAfter(true);
		frameLayout.startAnimation(translateAnimation);
	}
	
	/**
	 * 设置最大值
	 */
	public void setMax(int max){
		// Only the limit and the end label change here; the bar's stored width is recomputed on
		// the next setProgress.
		this.max = max;
		progressbar.setMax(max);
		end.setText(""+max);
	}
	
	/**
	 * 设置柱形的颜色
	 */
	public void setColor(int color){
		pointPic.setColor(color);
		progressbar.setColor(color);
		start.setTextColor(color);
		end.setTextColor(color);
	}
}
