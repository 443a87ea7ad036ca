/*
 * Shows an alert whose text is a string resource id given to newInstance. The id goes into the
 * fragment arguments so onCreateDialog can read it again after recreation. Back and outside
 * touches do not dismiss it; the OK button does.
 */
package com.zenlevan.findthecat3;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class MessageDialog extends DialogFragment {
	public static MessageDialog newInstance(int message) {
		MessageDialog dialog = new MessageDialog();
		Bundle args = new Bundle();
		args.putInt("message", message);
		dialog.setArguments(args);
		dialog.setCancelable(false);
		return dialog;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		int message = getArguments().getInt("message");
		return new AlertDialog.Builder(getActivity()).setMessage(message)
				.setNeutralButton(android.R.string.ok, null).create();
	}
}
