/*
 * Classifies a touch gesture as a left, right, up or down swipe by comparing each move position
 * with the down position, and reports the result through isSwiping. ACTION_DOWN resets the
 * direction, and it then persists past ACTION_UP until the next down.
 */
package com.velnevio.mydefaultpname.listeners;

import android.view.MotionEvent;
import android.view.View;

public class SwipeDetector implements View.OnTouchListener {

	public static enum Action { LR, // 从左到右
                                RL, // 从右到左
                                TB, // 从顶到底
                                BT, // 底部到顶部
                                None // 没有滑动
	}
	
	// 检测到的滑动方向
	private Action mSwipeDetected = Action.None;
	
	public boolean isSwiping() { return mSwipeDetected != Action.None; }
	
	// 判断为滑动的最小像素距离
	private static final int MIN_DISTANCE = 100;     
	private float downX, downY, upX, upY;
	
	public boolean onTouch(View v, MotionEvent event) {
		switch(event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			downX = event.getX();
			downY = event.getY();
			mSwipeDetected = Action.None;
			return false; // 允许事件传递
			}
		
		case MotionEvent.ACTION_MOVE: {
			upX = event.getX();
			upY = event.getY();
		
			// A positive delta means the finger moved left or up. For example, down at x=50 and a
			// move to x=200 gives -150, which is past 100, so the result is LR.
			float deltaX = downX - upX;
			float deltaY = downY - upY;
		
			// 水平滑动
			if(Math.abs(deltaX) > MIN_DISTANCE) {
				// 从左到右
				if(deltaX < 0) {
					mSwipeDetected = Action.LR;
					return true;
				}
				// 从右到左
				if(deltaX > 0) {
					mSwipeDetected = Action.RL;
					return true;
				}
			}
			else
				// 垂直滑动
				if(Math.abs(deltaY) > MIN_DISTANCE) {
					// 从顶到底
					if(deltaY < 0) {
						mSwipeDetected = Action.TB;
						return false;
					}
					// 从底到顶
					if(deltaY > 0) {
						mSwipeDetected = Action.BT;
						return false;
					}
				}
		// Horizontal travel is checked first, and vertical travel only when horizontal stays
		// within 100 pixels. Horizontal swipes and small moves are consumed, while vertical swipes
		// return false so the event passes on.
		return true;
		}
	}
	return false;
}
}
