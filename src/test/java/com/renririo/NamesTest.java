package com.renririo;

import static com.renririo.Launch.launcherIntent;
import static com.renririo.Launch.shown;
import static com.renririo.Launch.start;
import static com.renririo.Launch.tab;
import static com.renririo.Launch.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renririo.utils.DBHelper;
import com.renririo.utils.ItemName;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import selletor.bmicalculator.R;

@RunWith(RobolectricTestRunner.class)
public class NamesTest {
	ActivityNames names;
	ListView boy;
	ListView girl;
	Intent request;

	void launch(Intent intent) throws InterruptedException {
		names = start(intent);
		boy = tab(names, 0, null);
		girl = tab(names, 1, null);
	}

	static void click(ListView list, int position) {
		shadowOf(list).populateItems();
		list.getChildAt(position).performClick();
	}

	static String favorites() {
		StringBuilder saved = new StringBuilder();
		for (ItemName name : new DBHelper(RuntimeEnvironment.getApplication()).open().getFavorites()) {
			saved.append(name.getName()).append(' ');
		}
		return saved.toString().trim();
	}

	ActivityFavorites openFavorites() throws InterruptedException {
		shadowOf(names).clickMenuItem(123);
		ShadowActivity.IntentForResult started = shadowOf(names).getNextStartedActivityForResult();
		assertEquals(123, started.requestCode);
		request = shadowOf(names).getNextStartedActivity();
		ActivityFavorites favorites = Robolectric.buildActivity(ActivityFavorites.class, request).setup().get();
		waitFor(() -> favorites.findViewById(R.id.pbarRoot).getVisibility() == View.GONE);
		return favorites;
	}

	static String empty(Activity favorites) {
		TextView tvEmpty = favorites.findViewById(R.id.tvEmpty);
		return tvEmpty.getVisibility() == View.VISIBLE ? tvEmpty.getText().toString() : "";
	}

	@Test
	public void tabsListTheNamesOfTheirGenderForTheId() throws InterruptedException {
		launch(launcherIntent());
		assertEquals("Aarav Arjun Bob Dev Ishaan Kabir Karan Rohan Vihaan Yash", shown(boy));
		assertEquals("Aditi Ann Diya Isha Kavya Meera Myra Priya Saanvi Tara", shown(girl));
		launch(launcherIntent().putExtra("id", "K"));
		assertEquals("Kabir Karan", shown(boy));
		assertEquals("Kavya", shown(girl));
	}

	@Test
	public void tapInEitherTabFlipsSavesAndRedrawsTheStar() throws InterruptedException {
		launch(launcherIntent());
		click(boy, 0);
		click(girl, 1);
		assertEquals("Aarav Ann", favorites());
		shadowOf(boy).populateItems();
		ImageView star = boy.getChildAt(0).findViewById(R.id.ivStar);
		assertEquals(android.R.drawable.btn_star_big_on, shadowOf(star.getDrawable()).getCreatedFromResId());
		click(boy, 0);
		assertEquals("Ann", favorites());
		shadowOf(boy).populateItems();
		assertEquals(android.R.drawable.btn_star_big_off, shadowOf(star.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void menuOpensTheFavoritesOrSaysThereAreNone() throws InterruptedException {
		launch(launcherIntent());
		assertEquals("No favorite names.", empty(openFavorites()));
		click(boy, 2);
		click(girl, 1);
		ActivityFavorites favorites = openFavorites();
		assertEquals("", empty(favorites));
		assertEquals("Ann Bob", shown(favorites.findViewById(R.id.viewNames)));
	}

	@Test
	public void tapOnAFavoriteUnmarksAndRemovesItThenFinishesWithOk() throws InterruptedException {
		launch(launcherIntent());
		ActivityFavorites unchanged = openFavorites();
		unchanged.finish();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(unchanged).getResultCode());
		click(boy, 2);
		click(girl, 1);
		ActivityFavorites favorites = openFavorites();
		ListView list = favorites.findViewById(R.id.viewNames);
		click(list, 0);
		assertEquals("Bob", shown(list));
		assertEquals("Bob", favorites());
		assertEquals("", empty(favorites));
		click(list, 0);
		assertEquals("", favorites());
		assertEquals("No favorite names.", empty(favorites));
		favorites.finish();
		assertEquals(Activity.RESULT_OK, shadowOf(favorites).getResultCode());
	}

	@Test
	public void shareSendsTheFavoritesOrToastsWhenNone() throws InterruptedException {
		launch(launcherIntent());
		ActivityFavorites favorites = openFavorites();
		shadowOf(favorites).clickMenuItem(R.id.menuShare);
		assertEquals("Nothing to share", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(favorites).getNextStartedActivity());
		click(boy, 2);
		click(girl, 1);
		favorites = openFavorites();
		shadowOf(favorites).clickMenuItem(R.id.menuShare);
		Intent sent = shadowOf(favorites).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("text/plain", sent.getType());
		assertEquals("Ann(grace)Bob", sent.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("http://play.google.com/store/apps/details?id=com.exampledev.latest.indian.babynames",
				sent.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void resultOkFrom123ReloadsBothTabs() throws InterruptedException {
		launch(launcherIntent());
		click(boy, 0);
		click(girl, 0);
		ActivityFavorites favorites = openFavorites();
		ListView list = favorites.findViewById(R.id.viewNames);
		click(list, 0);
		click(list, 0);
		favorites.finish();
		ListAdapter oldBoy = boy.getAdapter();
		ListAdapter oldGirl = girl.getAdapter();
		shadowOf(names).receiveResult(request, Activity.RESULT_CANCELED, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(oldBoy, boy.getAdapter());
		shadowOf(names).receiveResult(request, shadowOf(favorites).getResultCode(), null);
		assertEquals("0", ((ItemName) tab(names, 0, oldBoy).getAdapter().getItem(0)).getIsFavorite());
		assertEquals("0", ((ItemName) tab(names, 1, oldGirl).getAdapter().getItem(0)).getIsFavorite());
	}
}
