/*
 * Builds SimpleAdapter instances from parallel arrays of resource ids. Each row goes into a map
 * whose "image" and "text" keys are bound to the given view ids, in the same order as the
 * from-array.
 */
package com.renvitro.utils;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class AdapterViewUtil {
	public static SimpleAdapter getSimpleAdapter(Context context,
			int itemLayout, int imageId, int textId, int[] imageArray,int[] textArray) {
		ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
		// Rows follow textArray, so imageArray must be at least as long: with three texts and two
		// images the third pass throws ArrayIndexOutOfBoundsException. Text entries are string
		// resource ids resolved here.
		for (int i = 0; i < textArray.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("image", imageArray[i]);
			map.put("text", context.getResources().getString(textArray[i]));
			data.add(map);
		}
		SimpleAdapter simperAdapter = new SimpleAdapter(context, data, itemLayout,
				new String[] { "image", "text" }, new int[] { imageId,
						textId });
		return simperAdapter;
	}

	/**
	 * Image-only variant: one row per imageArray entry, bound through the single "image" key.
	 */
	public static SimpleAdapter getSimpleAdapter(Context context,
			int itemLayout, int imageId,  int[] imageArray) {
		ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < imageArray.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("image", imageArray[i]);
			data.add(map);
		}
		SimpleAdapter simperAdapter = new SimpleAdapter(context, data, itemLayout,
				new String[] { "image"}, new int[] { imageId });
		return simperAdapter;
	}
}
