/*
 * Lists the names returned by DBHelper.getFavorites and removes a row from view when the user
 * toggles its favorite flag. A menu action shares the current list as text. onAttach opens the
 * database. onCreateView shows the progress view and queries on a worker thread, then on the UI
 * thread either installs the adapter or shows "No favorite names." for a null or empty result.
 * Each click flips the flag, saves it through DBHelper.updateName, removes the row from mData and
 * sets isChanged on the host, which must be an ActivityFavorites. share reads that same mData, so
 * it has content only after the load has finished.
 */
package com.renririo.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renririo.ActivityFavorites;
import com.renririo.utils.AdapterList;
import com.renririo.utils.DBHelper;
import com.renririo.utils.ItemName;
import com.renririo.utils.MyLog;
import com.renririo.utils.MyPreferences;

import java.lang.reflect.Field;
import java.util.ArrayList;

import selletor.bmicalculator.R;

public class FragmentNameFavorites extends Fragment {
	Context mContext;
	MyPreferences preferences;
	ListView viewNames;
	DBHelper dbHelper;
	ArrayList<ItemName> mData;
	String id;
	AdapterList mAdapter;
	View progressBar;
	TextView tvEmpty;

	public static FragmentNameFavorites newInstance(String id) {
		Bundle args = new Bundle();
		args.putString("id",id);
		FragmentNameFavorites fragment = new FragmentNameFavorites();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Enables onCreateOptionsMenu, which adds fragment_menu and its menuShare item.
		setHasOptionsMenu(true);
		if (savedInstanceState != null) {
			this.id = savedInstanceState.getString("id");
		}
		// Checked after the saved state, so an id from the arguments takes precedence.
		if (getArguments() != null) {
			this.id = getArguments().getString("id");
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.fragment_menu, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every item, including share, still returns the superclass result.
		if (item.getItemId() == R.id.menuShare) {
			share();
		}
		return super.onOptionsItemSelected(item);
	}

	private void share() {
		// mData is null until the background query has assigned it; a null or empty list shows a
		// toast and sends nothing.
		if (mData != null && mData.size() > 0) {
			StringBuilder stringBuilder = new StringBuilder();
			for (int i = 0; i < mData.size(); i++) {
				// Each entry is the name followed by its description in parentheses, unless the
				// description equals "empty" ignoring case. No separator is added, so "Ann" with
				// "grace" and "Bo" with "empty" give "Ann(grace)Bo".
				stringBuilder.append(mData.get(i).getName() + (mData.get(i).getDescription().equalsIgnoreCase("empty") ? "" : "(" + mData.get(i).getDescription() + ")"));
			}
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			// The subject is a fixed prefix plus the package name from the context; the body is
			// the joined list.
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, "http://play.google.com/store/apps/details?id=" + mContext.getPackageName());
			sendIntent.putExtra(Intent.EXTRA_TEXT, stringBuilder.toString());
			startActivity(sendIntent);
		} else {
			Toast.makeText(mContext, "Nothing to share", Toast.LENGTH_LONG).show();
		}
	}

	private String deviceInfo() {
		String device = "";
		try {
			StringBuilder builder = new StringBuilder();
			builder.append("Android : ").append(Build.VERSION.RELEASE);
			Field[] fields = Build.VERSION_CODES.class
					.getFields();
			for (Field field : fields) {
				String fieldName = field.getName();
				int fieldValue = -1;
				try {
					fieldValue = field.getInt(new Object());
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (NullPointerException e) {
					e.printStackTrace();
				}
				if (fieldValue == Build.VERSION.SDK_INT) {
					builder = new StringBuilder();
					builder.append(fieldName);
				}
			}
			device = builder.toString();
		} catch (Exception e) {}
		return device;
	}


	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		mContext = context;
		preferences = new MyPreferences(mContext);

		dbHelper = new DBHelper(mContext);
		// Keeps the instance returned by open(), which getFavorites and the click handler's
		// updates rely on.
		dbHelper = dbHelper.open();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_names, container, false);
		progressBar = view.findViewById(R.id.pbarRoot);
		viewNames = view.findViewById(R.id.viewNames);
		tvEmpty = view.findViewById(R.id.tvEmpty);
		inflater.inflate(R.layout.item_header_footer, null);
		inflater.inflate(R.layout.item_header_footer, null);

		// Sets the loading state before the query; each branch of the UI callback below hides the
		// progress view again.
		tvEmpty.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Runs off the UI thread; the result is read only inside the runOnUiThread
				// callback.
				mData = dbHelper.getFavorites();
				((Activity) mContext).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (mData != null ) {
							if (mData.size() > 0) {
								MyLog.e("Data", "" + mData.size());
								mAdapter = new AdapterList(mContext, mData, new View.OnClickListener() {
									@Override
									public void onClick(View view) {
										((ActivityFavorites) mContext).isChanged = true;
										// Rows carry their list index as a string tag under the
										// R.string.app_name key, for example "0" for the first
										// row.
										int position = Integer.valueOf(view.getTag(R.string.app_name).toString());
										MyLog.e("Selected", "" + position);
										ItemName mName = mData.get(position);
										if (mName.getIsFavorite().equalsIgnoreCase("1")) {
											mName.setIsFavorite("0");
										} else {
											mName.setIsFavorite("1");
										}
										DBHelper.updateName(mName);
										// The row leaves this list on every click, whatever the
										// new flag value; notifyDataSetChanged then redraws the
										// shorter list.
										mData.remove(position);
										mAdapter.notifyDataSetChanged();
										// Removing the last row switches to the same empty state
										// that an empty query shows.
										if (mData.size() == 0) {
											tvEmpty.setText("No favorite names.");
											tvEmpty.setVisibility(View.VISIBLE);
											progressBar.setVisibility(View.GONE);
										}
									}
								});
								progressBar.setVisibility(View.GONE);
								tvEmpty.setVisibility(View.GONE);
								viewNames.setAdapter(mAdapter);
							} else {
								tvEmpty.setText("No favorite names.");
								tvEmpty.setVisibility(View.VISIBLE);
								progressBar.setVisibility(View.GONE);
							}
						} else {
							MyLog.e("Data", "null");
							tvEmpty.setText("No favorite names.");
							tvEmpty.setVisibility(View.VISIBLE);
							progressBar.setVisibility(View.GONE);
						}
					}
				});
			}
		}).start();
		return view;
	}

}
