/*
 * Fills a grid from three parallel arrays: position i shows web[i] as text and imageId[i] as its
 * image, and a tap opens newsUrl[i] in a view intent, then calls
 * MainActivity.showAdmobInterstitial. getCount reads only web.length, so imageId and newsUrl must
 * be at least as long as web. A ViewHolder kept in the view's tag lets recycled cells skip
 * findViewById.
 */
package com.example.android.effectivenavigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One cell per newspaper of a section: its logo and its name; web, imageId and newsUrl are parallel
 * arrays.
 */
public class CustomGrid extends BaseAdapter {
	private LayoutInflater mInflater;
	private Context mContext;
	private final String[] web;
	private final int[] imageId;
	private final String[] newsUrl;

	public CustomGrid(Context c, String[] web, int[] imageId, String[] newsUrl) {
		mInflater = LayoutInflater.from(c);
		mContext = c;
		this.web = web;
		this.imageId = imageId;
		this.newsUrl = newsUrl;
	}

	public int getCount() {
		return web.length;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	class ViewHolder {
		ImageView logo;
		TextView name;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.moreapps_single_grid, null);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.text);
			holder.logo = (ImageView) convertView.findViewById(R.id.image);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.name.setText(web[position]);
		holder.logo.setImageResource(imageId[position]);
		// The listener is set again on every call because a recycled cell may last have shown
		// another position; each listener captures its own final position, so a tap opens that
		// cell's URL.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(newsUrl[position])));
				MainActivity.showAdmobInterstitial();
			}
		});
		return convertView;
	}
}
