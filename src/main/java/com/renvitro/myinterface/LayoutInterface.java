package com.renvitro.myinterface;

import android.content.Context;
import android.view.ViewGroup;

/**
 * this interface type is a layout(gifView) style
 */
public interface LayoutInterface {
	/**
	 * Implementations build the view group from the given context.
	 */
	public ViewGroup getLayout(Context context);
}
