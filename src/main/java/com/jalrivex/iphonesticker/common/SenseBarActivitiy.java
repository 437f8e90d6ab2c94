/*
 * Base activity that replaces the window title with a custom bar holding a title text and two
 * optional image buttons. onCreate requests the custom title feature, and setContentView installs
 * the bar's layout and caches its three views. Subclasses must therefore call setContentView
 * before setTitle or any action method, or those fields are still null.
 */
package com.jalrivex.iphonesticker.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jalrivex.iphonesticker.R;

public class SenseBarActivitiy extends Activity {
	private ImageButton leftButton;
	private ImageButton rightButton;
	private TextView title;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTheme(R.style.title);
		// Window features must be requested before any content is set, which is why this sits in
		// onCreate ahead of a subclass's setContentView.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
	}
	
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		
		// Applied after the content is set, then the bar's views are found through the window, not
		// the content layout.
		this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title_layout);
		title = (TextView) this.getWindow().findViewById(R.id.title);
		leftButton = (ImageButton) this.getWindow().findViewById(R.id.left_button);
		rightButton = (ImageButton) this.getWindow().findViewById(R.id.right_button);
	}
	
	public void setTitle (String titleText) {
		title.setText(titleText);
	}
	
	/**
	 * Shows the button with the given image; calling it again replaces both the image and the
	 * listener.
	 */
	public void setLeftAction (int drawableImageId, View.OnClickListener action) {
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setImageResource(drawableImageId);
		leftButton.setOnClickListener(action);
	}	
	
	public void setRightAction (int drawableImageId, View.OnClickListener action) {
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setImageResource(drawableImageId);
		rightButton.setOnClickListener(action);
	}
	
	/**
	 * INVISIBLE keeps the button's space in the bar, resource 0 clears its image and a null
	 * listener makes taps do nothing.
	 */
	public void deactivateLeftAction() {
		leftButton.setVisibility(View.INVISIBLE);
		leftButton.setImageResource(0);
		leftButton.setOnClickListener(null);
	}
	
	public void deactivateRightAction() {
		rightButton.setVisibility(View.INVISIBLE);
		rightButton.setImageResource(0);
		rightButton.setOnClickListener(null);
	}
}
