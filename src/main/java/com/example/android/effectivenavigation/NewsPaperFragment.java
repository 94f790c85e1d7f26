package com.example.android.effectivenavigation;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

/**
 * Shows one news section as a grid; the three arrays are given to CustomGrid together and must
 * line up by index.
 */
public class NewsPaperFragment extends Fragment {
	
	String [] web;
	int [] imageId;
	String [] newsUrl;
	
   /**
    * The framework uses this empty constructor to recreate the fragment; the three arrays then come
    * back from its arguments.
    */
   public NewsPaperFragment(){}
	
 /**
  * The arrays are also kept in the arguments, so they outlive the fragment being recreated.
  */
 @SuppressLint({ "NewApi", "ValidFragment" })
public NewsPaperFragment(String [] web, int [] Imageid, String [] Newsurl ) {
		this.web=web;
		this.imageId = Imageid;
		this.newsUrl = Newsurl;
		Bundle args = new Bundle();
		args.putStringArray("web", web);
		args.putIntArray("imageId", Imageid);
		args.putStringArray("newsUrl", Newsurl);
		setArguments(args);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
	    View rootView = inflater.inflate(R.layout.fragment_single, container, false);
        web = getArguments().getStringArray("web");
        imageId = getArguments().getIntArray("imageId");
        newsUrl = getArguments().getStringArray("newsUrl");
        GridView grid;
		grid =(GridView) rootView.findViewById(R.id.grid);
	    grid.setAdapter(new CustomGrid(rootView.getContext(), web, imageId, newsUrl));

	    return rootView;
	}
}
