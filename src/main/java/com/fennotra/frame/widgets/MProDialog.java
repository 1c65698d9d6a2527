package com.fennotra.frame.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

import com.fennotra.frame.R;

/**
 * Non-cancelable loading dialog; createDialog is the factory used to build it with the progress
 * style and layout.
 */
public class MProDialog extends Dialog{

	public MProDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Each call builds a new dialog; only the caller holds it, so it goes with its screen.
	 */
	public static MProDialog createDialog(Context context) {
		MProDialog customProgressDialog = new MProDialog(context, R.style.CustomProgressDialog);
		customProgressDialog.setContentView(R.layout.dialog_pro_loading);
		customProgressDialog.setCancelable(false);
		customProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		return customProgressDialog;
	}
}
