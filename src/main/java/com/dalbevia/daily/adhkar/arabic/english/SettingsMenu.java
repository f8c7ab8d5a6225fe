/*
 * Lets the user choose the shared font size with a slider. The slider's progress 0 to 25 stands
 * for sizes 15 to 40, and the size is previewed on a sample line. The size is written under Font
 * in the Setting_Font_pref preferences only when OK is pressed. The slider listener keeps prog in
 * step with the preview, and the OK handler turns prog back into a size.
 */
package com.dalbevia.daily.adhkar.arabic.english;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

/**
 * Settings screen: the font size that the lists and the reader share, set on the dialog_fontsize
 * views as the font dialog sets it (15 to 40).
 */
public class SettingsMenu extends Activity {
	int prog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_fontsize);

		final SeekBar font_seekbar = (SeekBar) findViewById(R.id.setting_font_seekbar);
		final TextView show_progress = (TextView) findViewById(R.id.Show_progress_view);
		final TextView sampleTextView = (TextView) findViewById(R.id.sampleText);
		Typeface tf = Typeface.createFromAsset(getAssets(), "AdobeArabic-Bold123.otf");
		sampleTextView.setTypeface(tf);
		sampleTextView.setText("  بسم الله  ");

		SharedPreferences gameSettings = getSharedPreferences("Setting_Font_pref", Context.MODE_PRIVATE);
		// A stored size under 15 is raised to 15, and nothing stored reads as 30, which puts the
		// slider at 15.
		int fontSize = Math.max(gameSettings.getInt("Font", 30), 15);
		font_seekbar.setMax(25);
		prog = fontSize - 15;
		font_seekbar.setProgress(prog);
		show_progress.setText(Integer.toString(fontSize));
		sampleTextView.setTextSize(fontSize);

		// The listener is attached after the first setProgress, so the opening value does not pass
		// through it; prog was already set from the stored size.
		font_seekbar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				show_progress.setText(Integer.toString(progress + 15));
				sampleTextView.setTextSize(progress + 15);
				prog = progress;
			}
		});

		Button ok = (Button) findViewById(R.id.bOk);
		Button cancel = (Button) findViewById(R.id.bCancel);
		cancel.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Cancel leaves the stored size as it was.
				finish();
			}
		});
		ok.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				SharedPreferences.Editor prefEditor = getSharedPreferences("Setting_Font_pref",
						Context.MODE_PRIVATE).edit();
				// clear() drops every other key in this preferences file, so afterwards it holds
				// only Font, and commit writes before the screen finishes. Example: progress 10 is
				// saved as 25.
				prefEditor.clear();
				prefEditor.putInt("Font", prog + 15);
				prefEditor.commit();
				finish();
			}
		});
	}
}
