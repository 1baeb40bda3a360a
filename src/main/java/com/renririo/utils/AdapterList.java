package com.renririo.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import selletor.bmicalculator.R;

/**
 * Rows of name, meaning and favorite star. Each row carries its position as a number string in
 * tag R.string.app_name and calls the given listener when tapped.
 */
public class AdapterList extends ArrayAdapter<ItemName> {
	View.OnClickListener mListener;

	public AdapterList(Context context, ArrayList<ItemName> data, View.OnClickListener listener) {
		super(context, 0, data);
		mListener = listener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_name, parent, false);
			convertView.setOnClickListener(mListener);
		}
		ItemName mName = getItem(position);
		((TextView) convertView.findViewById(R.id.tvName)).setText(mName.getName());
		((TextView) convertView.findViewById(R.id.tvDescription)).setText(mName.getDescription().equalsIgnoreCase("empty") ? "" : mName.getDescription());
		((ImageView) convertView.findViewById(R.id.ivStar)).setImageResource(mName.getIsFavorite().equalsIgnoreCase("1") ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
		convertView.setTag(R.string.app_name, "" + position);
		return convertView;
	}
}
