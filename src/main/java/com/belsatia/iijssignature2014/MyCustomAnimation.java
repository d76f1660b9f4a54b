package com.belsatia.iijssignature2014;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Opens (mode 0) or closes (mode 1) a view by growing or shrinking its height over the given time.
 * A closed view ends GONE.
 */
public class MyCustomAnimation extends Animation {

	private final View view;
	private final int mode;
	private int height;

	public MyCustomAnimation(View view, int duration, int mode) {
		this.view = view;
		this.mode = mode;
		setDuration(duration);
		if (mode == 0) {
			view.getLayoutParams().height = 0;
			view.setVisibility(View.VISIBLE);
		}
	}

	public void setHeight(int height) {
		this.height = height;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		float shown = mode == 0 ? interpolatedTime : 1 - interpolatedTime;
		view.getLayoutParams().height = (int) (height * shown);
		view.requestLayout();
		if (mode == 1 && interpolatedTime >= 1) {
			view.setVisibility(View.GONE);
		}
	}
}
