package com.renririo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.renririo.utils.ItemName;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import selletor.bmicalculator.R;

/**
 * Starts the app as the launcher would, with Robolectric as its Android host, and prints the names
 * each tab shows. Run it with: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	public static ActivityNames start(Intent intent) {
		return Robolectric.buildActivity(ActivityNames.class, intent).setup().get();
	}

	public static Intent launcherIntent() {
		return RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
	}

	/** The list of tab 0 (Boy) or 1 (Girl), once its loading thread has handed it a new adapter. */
	public static ListView tab(ActivityNames activity, int position, ListAdapter old) throws InterruptedException {
		Fragment fragment = activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
		ListView viewNames = fragment.getView().findViewById(R.id.viewNames);
		waitFor(() -> viewNames.getAdapter() != old);
		shadowOf(viewNames).populateItems();
		return viewNames;
	}

	/** Idles the main looper until the condition holds: the fragments load on threads of their own. */
	public static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** The names a list shows, in order, joined by spaces. */
	public static String shown(ListView list) {
		StringBuilder shown = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			shown.append(((ItemName) list.getAdapter().getItem(i)).getName()).append(' ');
		}
		return shown.toString().trim();
	}

	@Test
	public void launch() throws InterruptedException {
		ActivityNames activity = start(launcherIntent());
		System.out.println("Boy: " + shown(tab(activity, 0, null)));
		System.out.println("Girl: " + shown(tab(activity, 1, null)));
	}
}
