package com.tortetec.diaoyu2.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Wraps one ProgressDialog at a time. Each show() cancels and replaces the previous dialog, so
 * cancel() closes the one that is showing.
 */
public class UiProgressDialog {
	/**
	 * 根上下文对象
	 */
	private Context context;
	/**
	 * 消息提示框
	 */
	private ProgressDialog mpDialog;

	private static final String DEFAULT_MSG = "正在读取数据，请稍候...";

	public UiProgressDialog(Context context) {
		this.context = context;
	}

	/**
	 * 显示默认的等待信息
	 */
	public void show() {
		show(DEFAULT_MSG);
	}

	/**
	 * 显示提示信息
	 * 
	 * @param message
	 */
	public void show(String message) {
		if (mpDialog != null) {
			mpDialog.cancel();
		}
		// 以指定样式创建 ProgressDialog 对象
		mpDialog = new ProgressDialog(context);
		// 设置进度条风格
		mpDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// 设置 ProgressDialog 提示信息
		mpDialog.setMessage(message);
		// 设置 ProgressDialog 中的进度条是否是不明确的
		mpDialog.setIndeterminate(false);
		// 设置 ProgressDialog 是否可以按退回按键取消
		mpDialog.setCancelable(false);
		mpDialog.show();
	}

	/**
	 * 取消等待状态
	 */
	public void cancel() {
		// Call this only after show(), because mpDialog stays null until then.
		mpDialog.cancel();
	}
}
