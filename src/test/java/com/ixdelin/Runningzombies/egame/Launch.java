/*
 * Finds the launcher activity from the launch intent that the manifest yields, builds it with
 * Robolectric and runs create. It then waits for the threads that onCreate began before running
 * start and resume, so their results are set when tests look.
 */
package com.ixdelin.Runningzombies.egame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

// The start, not a test: the package's launch intent, that activity created, started and resumed, and the
// promotion thread finished.
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void start() throws Exception {
		launch();
	}

	static ActivityController<? extends Activity> launch() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Null if the manifest declares no launcher activity, which then fails the next statement
		// with a NullPointerException.
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// A snapshot of the live threads, so the loop below joins only the threads created during
		// create.
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).create();
		// Each new thread gets up to 5 seconds; one still running after that is left behind and
		// launch goes on.
		for (Thread thread : Thread.getAllStackTraces().keySet())
			if (!before.contains(thread))
				thread.join(5000);
		return controller.start().resume();
	}
}
