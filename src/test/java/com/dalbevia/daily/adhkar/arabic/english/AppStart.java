/*
 * Drives the app start under Robolectric the way the system would. It reads the launch intent from
 * the package manager, opens that activity, catches the activity it starts and opens that one too.
 * The other tests reuse launch, open and started to walk from screen to screen. print dumps the
 * visible text of a view tree.
 */
package com.dalbevia.daily.adhkar.arabic.english;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The README's start (not part of the test run): launches the manifest's launcher activity as
 * Android would, follows it to the screen it opens and prints what that screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		Activity screen = launch().get();
		System.out.println("== " + screen.getClass().getSimpleName() + " ==");
		print(screen.getWindow().getDecorView());
	}

	/** Starts the launcher activity and returns the screen it opens. */
	static ActivityController<? extends Activity> launch() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		return open(started(open(intent).get()));
	}

	/** Opens the activity that an intent names, as the system would on startActivity. */
	static ActivityController<? extends Activity> open(Intent intent) throws Exception {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup runs the activity through create, start and resume; idling the main looper then
		// runs whatever those callbacks posted.
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	/** The next activity that the given one starts, waiting for one started from a worker thread. */
	static Intent started(Activity activity) throws InterruptedException {
		// Up to 200 tries 25 ms apart, about five seconds. Each try idles the main looper so that
		// work handed back from a worker thread runs before the check. getNextStartedActivity
		// removes the intent it returns, so each started intent is seen once.
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null)
				return next;
			Thread.sleep(25);
		}
		throw new AssertionError("no activity started");
	}

	static void print(View view) {
		// An invisible view is skipped together with all its children.
		if (view.getVisibility() != View.VISIBLE)
			return;
		// AdapterView is tested before ViewGroup because it is one. Its rows are built from the
		// adapter with no view to reuse, so every row is printed, not just those laid out.
		if (view instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) view;
			for (int i = 0; i < list.getAdapter().getCount(); i++)
				print(list.getAdapter().getView(i, null, list));
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
		} else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText().toString().trim());
		}
	}
}
