/*
 * Draggable sticker view that lives in a RelativeLayout and moves by changing its left and top
 * margins as the finger moves. Touch positions are raw screen coordinates. While dragging, a
 * trashcan ImageView is tinted red whenever the finger is inside its bounds. A release inside
 * those bounds removes the sticker from its parent. setTrashcan must be called before any move or
 * up event, since the hit test dereferences the trashcan.
 */
package com.jalrivex.iphonesticker.common;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrivex.iphonesticker.R;

public class StickerView extends TextView{
	private Context context = null;
	/**
	 * Last raw touch point in pixels; set on down, advanced on each move and reset to 0 on up.
	 */
	private int previousX;
	private int previousY;
	private ImageView trashcan;

	public StickerView(Context context, float x, float y) {
		super(context);
		this.context = context;
		/****
		 *	XML @drawable/sticker를 get
		 * 	스티커가 생성될 위치의 x, y값 받음
		 * 	
		 */
		this.setBackgroundResource(R.drawable.sticker);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Example: x=200.4 and y=500.6 round to 200 and 501, giving a left margin of 170 and a top
		// margin of 421.
		params.setMargins((Math.round(x)-30), (Math.round(y)-80), 0, 0);
		setLayoutParams(params);
		setGravity(Gravity.CENTER_HORIZONTAL);

		// touch listener register
		setOnTouchListener(stickerDragListener);
	}

	public void setTrashcan(ImageView trashcan) {
		this.trashcan = trashcan;
	}

	private View.OnTouchListener stickerDragListener = new View.OnTouchListener(){
		public boolean onTouch(View view, MotionEvent me) {

			switch (me.getAction()) {
				case MotionEvent.ACTION_DOWN:
					previousX = Math.round(me.getRawX());
					previousY = Math.round(me.getRawY());
					break;
				case MotionEvent.ACTION_UP:
					previousX = 0;
					previousY = 0;
					if (isCrashedWithTrashcan(Math.round(me.getRawX()), Math.round(me.getRawY()))) {
						// The tint is reset to black before removal, so the trashcan does not stay
						// red after the sticker is gone.
						trashcan.setColorFilter(Color.parseColor("#000000"));
						ViewGroup viewGroup = (ViewGroup) getParent();
						viewGroup.removeView(StickerView.this);
					}
					break;
				case MotionEvent.ACTION_MOVE:
					// The cast relies on the RelativeLayout params set in the constructor.
					RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) StickerView.this.getLayoutParams();

					// move
					int x = Math.round(me.getRawX());
					int y = Math.round(me.getRawY());

					/****
					 * trashcan touch events
					 * 	(선택사항) 휴지통 이미지가 터치되었을 때 색 변경을 위한 코드
					 */
					if (isCrashedWithTrashcan(x, y)) {
						trashcan.setColorFilter(Color.parseColor("#ff2222"));
					} else {
						trashcan.setColorFilter(Color.parseColor("#000000"));
					}
					// Example: previous point (100,300) and current (112,295) give deltas (12,-5),
					// so margins 170 and 421 become 182 and 416.
					int deltaX = x - previousX;
					int deltaY = y - previousY;
					int left = lp.leftMargin + deltaX;
					int top = lp.topMargin + deltaY;
					previousX = x;
					previousY = y;

					lp.setMargins(left, top, 0, 0);
					StickerView.this.setLayoutParams(lp);
					break;
			}
			// Returning true for every action, including down, keeps this view receiving the moves
			// and the up of the same gesture.
			return true;
		}
	};

	private boolean isCrashedWithTrashcan(int x, int y) 
	{
		// Example: a trashcan at screen (500,1600) sized 100 by 100 counts x from 501 to 599 and y
		// from 1601 to 1699 as hits, so x=500 misses.
		int[] location = new int[2];
		trashcan.getLocationOnScreen(location);
		int left = location[0];
		int top = location[1];
		int right = left + trashcan.getWidth();
		int bottom = top + trashcan.getHeight();
		// The raw position is compared with the trashcan's bounds on the screen. The strict
		// comparisons exclude the edges.
		Log.i(Sense.DEFINE_LOG, "x: " + x + ", y: " + y);
		Log.i(Sense.DEFINE_LOG, "left: " + left + ", top: " + top);
		Log.i(Sense.DEFINE_LOG, "crashed? " + ((x > left && x < right && y > top && y < bottom)?true:false));
		return (x > left && x < right && y > top && y < bottom) ?true:false;
	}
}
