/*
 * Countdown for a resend button: while it runs, each tick disables the button and shows the whole
 * seconds left. When it ends, the button gets its final text from a string resource and is enabled
 * again. Counting only begins once the caller calls start().
 */
package com.example.flashwhite.utils;

import android.os.CountDownTimer;
import android.widget.Button;

import com.example.flashwhite.R;

public class MyCountTimer extends CountDownTimer
{
	public static final int TIME_COUNT = 61000;// 验证码倒计时时长（毫秒）
	private Button button;// 记载需要操作的button按钮
	private int endStringRid;// 时间走完应该显示内容的id

	public MyCountTimer(long millisInFuture, long countDownInterval, Button button, int endStrRid)
	{
		super(millisInFuture, countDownInterval);

		this.button = button;
		this.endStringRid = endStrRid;
	}

	public MyCountTimer(Button button, int endStrRid)
	{
		super(TIME_COUNT, 1000);
		this.button = button;
		this.endStringRid = endStrRid;
	}

	public MyCountTimer(Button button)
	{
		super(TIME_COUNT, 1000);
		this.button = button;
		this.endStringRid = R.string.send;
	}

	// 执行完成时的操作
	@Override
	public void onFinish()
	{
		button.setText(endStringRid);
		button.setEnabled(true);
	}

	// 执行过程中的操作
	@Override
	public void onTick(long millisUntilFinished)
	{
		button.setEnabled(false);
		// Integer division drops the remainder, e.g. 59800 ms left shows 59.
		button.setText(millisUntilFinished / 1000 + "s后重发");
	}

}
