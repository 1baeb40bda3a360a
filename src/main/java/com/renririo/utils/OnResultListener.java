package com.renririo.utils;

import android.content.Intent;

public interface OnResultListener {
	void onResultFromActivity(int requestCode, int resultCode, Intent data);
}
