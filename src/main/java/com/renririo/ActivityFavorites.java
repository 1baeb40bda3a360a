package com.renririo;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.renririo.fragment.FragmentNameFavorites;

/**
 * Shows the favorites; finishing after a change (isChanged) gives RESULT_OK.
 */
public class ActivityFavorites extends FragmentActivity {
	public boolean isChanged;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, FragmentNameFavorites.newInstance(null)).commit();
		}
	}

	@Override
	public void finish() {
		if (isChanged) {
			setResult(RESULT_OK);
		}
		super.finish();
	}
}
