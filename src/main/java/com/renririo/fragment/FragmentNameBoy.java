/*
 * Shows a list of names loaded from DBHelper.getData with this fragment's id and the values "y"
 * and "0", and lets each row toggle its favorite flag. newInstance stores the id in the arguments
 * and onCreate reads it back. onAttach opens the database and, when the host is ActivityNames,
 * registers a listener that reloads the list after request code 123 returns RESULT_OK.
 * onCreateView calls loadData, which queries on a worker thread and builds the adapter on the UI
 * thread. Both load paths use dbHelper and mContext, so onAttach must run before either of them.
 */
package com.renririo.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.renririo.ActivityNames;
import com.renririo.utils.AdapterList;
import com.renririo.utils.DBHelper;
import com.renririo.utils.ItemName;
import com.renririo.utils.MyLog;
import com.renririo.utils.MyPreferences;
import com.renririo.utils.OnResultListener;

import java.util.ArrayList;

import selletor.bmicalculator.R;

public class FragmentNameBoy extends Fragment {
	Context mContext;
	MyPreferences preferences;
	ListView viewNames;
	DBHelper dbHelper;
	ArrayList<ItemName> mData;
	String id;
	AdapterList mAdapter;
	View progressBar;


	/**
	 * Stores id under the key "id", the same key onCreate reads back from the arguments.
	 */
	public static FragmentNameBoy newInstance(String id) {
		Bundle args = new Bundle();
		args.putString("id",id);
		FragmentNameBoy fragment = new FragmentNameBoy();
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			this.id = savedInstanceState.getString("id");
		}
		// Runs after the saved-state read, so an id from the arguments replaces one from
		// savedInstanceState.
		if (getArguments() != null) {
			this.id = getArguments().getString("id");
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		mContext = context;
		preferences = new MyPreferences(mContext);

		dbHelper = new DBHelper(mContext);
		// Keeps the instance returned by open(); every later getData call goes through it.
		dbHelper = dbHelper.open();
		// Only ActivityNames hosts get the reload listener; under any other host the list loads
		// once, from onCreateView.
		if (((Activity) mContext) instanceof ActivityNames) {
			((ActivityNames) mContext).setOnResultListener(new OnResultListener() {
				@Override
				public void onResultFromActivity(int requestCode, int resultCode, Intent data) {
					if (requestCode == 123 &&
							resultCode == Activity.RESULT_OK) {
						loadData();
					}
				}
			});
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_names, container, false);
		progressBar = view.findViewById(R.id.pbarRoot);
		viewNames = view.findViewById(R.id.viewNames);
		inflater.inflate(R.layout.item_header_footer, null);
		inflater.inflate(R.layout.item_header_footer, null);
		loadData();
		return view;
	}

	private void loadData() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Runs off the UI thread; mData is replaced as a whole, so clicks after a reload
				// index into the newest list.
				mData = dbHelper.getData(id, "y", "0");
				((Activity) mContext).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (mData != null ) {
							MyLog.e("Data", "" + mData.size());
							mAdapter = new AdapterList(mContext, mData, new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									// Each row view carries its list index as a tag under the
									// R.string.app_name key; a tag of "3" selects mData.get(3).
									int position = Integer.valueOf(view.getTag(R.string.app_name).toString());
									MyLog.e("Selected", "" + position);
									ItemName mName = mData.get(position);
									// The flag is a string: "1" becomes "0", and any other value
									// becomes "1". The row is saved through the static updateName,
									// then the adapter redraws.
									if (mName.getIsFavorite().equalsIgnoreCase("1")) {
										mName.setIsFavorite("0");
									} else {
										mName.setIsFavorite("1");
									}
									DBHelper.updateName(mName);
									mAdapter.notifyDataSetChanged();
								}
							});
							viewNames.setAdapter(mAdapter);
						} else {
							MyLog.e("Data", "null");
						}
					}
				});
			}
		}).start();
	}

}
