/*
 * Base for views that build their UI in two steps: initAll calls setBaseView first, so
 * initAllComponents can work on the view it set; the constructor only stores the context.
 */
package com.renvitro.uibaseclasses;

import android.content.Context;
import android.view.View;

public abstract class AbstractView {

	public View baseView;

	protected Context context;

	public AbstractView(Context context) {
		super();
		this.context = context;
	}

	protected abstract void initAllComponents();

	public void initAll() {
		setBaseView();
		initAllComponents();
	}

	protected abstract void setBaseView();
}
