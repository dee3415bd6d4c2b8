/*
 * Settings screen for two values in the default shared preferences: keep-screen-on (SET_SCREEN_ON,
 * default true), which the lyrics screen reads when it is created, and the lyrics text size
 * (TEXTSIZE, default 16). Each control writes its key as soon as it changes, so there is no
 * separate save step. The text-size dialog previews the chosen size, and its OK button only closes
 * it.
 */
package com.solrovan.christiabhajan;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import model.CheckValues;

public class Setting_Activity extends AppCompatActivity {
	Toolbar toolbar;
	Switch screenOn;
	TextView textSizeSetting;
	Context context = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		textSizeSetting = (TextView) findViewById(R.id.textViewTxtSize);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);

		screenOn = (Switch) findViewById(R.id.switchScreenOn);
		CheckValues.isBackPressed = false;

		final SharedPreferences wmbPreference = PreferenceManager
				.getDefaultSharedPreferences(this);
		// The one-element array lets the switch listener update the value it captured.
		final boolean[] setScreenOn = { wmbPreference.getBoolean(
				"SET_SCREEN_ON", true) };
		int txtSize = wmbPreference.getInt("TEXTSIZE", 16);
		textSizeSetting.setText("" + txtSize);

		textSizeSetting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showTextDialog();
			}
		});

		screenOn.setChecked(setScreenOn[0]);
		screenOn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				setScreenOn[0] = isChecked;
				SharedPreferences preferences = PreferenceManager
						.getDefaultSharedPreferences(context);
				SharedPreferences.Editor editor = preferences.edit();
				editor.putBoolean("SET_SCREEN_ON", setScreenOn[0]);
				editor.apply();
			}
		});
	}

	private void showTextDialog() {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();

		int width = metrics.widthPixels;
		int height = metrics.heightPixels;

		final Dialog dialog = new Dialog(context);

		dialog.setContentView(R.layout.text_size_dialog);

		final TextView tvDisplay = (TextView) dialog
				.findViewById(R.id.textViewTextSizeSample);
		Button button = (Button) dialog.findViewById(R.id.buttonOk);
		SeekBar textSize = (SeekBar) dialog.findViewById(R.id.seekBarTextSize);

		int txtSize = PreferenceManager.getDefaultSharedPreferences(context)
				.getInt("TEXTSIZE", 16);

		// The dialog is not cancelable, so it closes only through OK, and the size is already
		// saved by then.
		dialog.setCancelable(false);
		dialog.show();
		int dialogWidth = 6 * width / 7;

		dialog.getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

		// The seek bar's progress is the text size itself. For example, progress 20 previews and
		// stores size 20, and progress 0 stores 0.
		textSize.setProgress(txtSize);
		tvDisplay.setTextSize(txtSize);

		textSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				tvDisplay.setTextSize(progress);
				textSizeSetting.setText("" + progress);
				SharedPreferences wmbPreference = PreferenceManager
						.getDefaultSharedPreferences(context);
				SharedPreferences.Editor editor = wmbPreference.edit();
				editor.putInt("TEXTSIZE", progress);
				// commit writes synchronously, so the stored value follows each step of the drag.
				editor.commit();
			}
		});

		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				dialog.dismiss();
			}
		});
	}
}
