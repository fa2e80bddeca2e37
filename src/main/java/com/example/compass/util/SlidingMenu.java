/*
 * Turns a content view and a menu view, both in a LinearLayout, into a vertical pull-up menu: the
 * content's topMargin moves between fromEdge (0, closed) and toEdge (minus the menu height, fully
 * open). The touch listener drags the margin with the finger and, on release, uses distance or
 * speed to decide whether to open or spring back. ScrollTask animates the margin on a background
 * thread and publishes each step to the UI thread. Posted runnables set the heights and toEdge
 * after the first layout, so until then drags are clamped to 0.
 */
package com.example.compass.util;

import android.app.Activity;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.LinearLayout;

public class SlidingMenu{

	private final static String TAG = "SlidingMenu";
	
	/**
	 * SlidingMenu的ContentView
	 */
	private View content;
	/**
	 * SlidingMenu的MenuView
	 */
	private View menu;
	/**
	 * SlidingMenu对应的Activity
	 */
	private Activity activity;
	/**
	 * SlidingMenu滑出的时候，速度
	 */
	private static final int SNAP_VELOCITY = 40;
	/**
	 * SlidingMenu按动发生的时候，Down位置距离上下的距离
	 */
	private float yDown;
	/**
	 * SlidingMenu移动发声的时候，当前滑动位置距离上下的距离
	 */
	private float yMove;
	/**
	 * SlidingMenu按动结束的时候离开位置距离上下的距离
	 */
	private float yUp;
	/**
	 * SlidingMenu Content Layout Params
	 */
	private LinearLayout.LayoutParams contentParams;
	/**
	 * SlidingMenu Menu Layout Params
	 */
	private LinearLayout.LayoutParams menuParams;
	/**
	 * 屏幕的宽度
	 */
	private int screenWidth;
	/**
	 * 屏幕的高度
	 */
	private int screenHeight;
	/**
	 * SlidingMenu滑动的起始边界
	 */
	private int fromEdge;
	/**
	 * SlidingMenu滑动的结束边界
	 */
	private int toEdge;
	/**
	 * SlidingMenu是否现在可见状态
	 */
	private boolean isMenuVisible;
	/**
	 * 是否处于滑动状态
	 */
	private boolean isSliding = false;
	/**
	 * 用于计算手指滑动的速度
	 */
	private VelocityTracker mVelocityTracker;
	/**
	 * Both views must have LinearLayout.LayoutParams, or the casts throw ClassCastException.
	 */
	public SlidingMenu(Activity activity, View content, View menu){
		this.content = content;
		this.menu = menu;
		
		this.activity = activity;
		screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
				
		contentParams = (LinearLayout.LayoutParams)content.getLayoutParams();
		menuParams = (LinearLayout.LayoutParams)menu.getLayoutParams();
		
		/** 计算content的高度*/
		content.post(new Runnable() {
			
			public void run() {
				View localView = activity.getWindow().findViewById(android.R.id.content);
				int height = localView.getHeight();
				Log.d(TAG, "hheight:"+height);
				
				Rect rect= new Rect();
	                    
				//取得窗口的可视区域，top即为状态栏的高度
				activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
				int statusBarHeight = rect.top;//状态条的高度
				Log.v(TAG, "height=" + statusBarHeight);
				
				// Runs after layout so the content area has a real height; the content is made as
				// tall as that area plus the status bar height.
				contentParams.height = height + statusBarHeight;
				fromEdge = 0;
			}
		});
		
		content.setOnTouchListener(new View.OnTouchListener() {
			
			public boolean onTouch(View v, MotionEvent event) {
				// While the menu is hidden and the SlidingMenu preference is off, touches are left
				// unconsumed; an open menu still takes touches so it can be closed.
				if(!isMenuVisible && !PreferenceManager.getBoolean(SlidingMenu.this.activity,
						PreferenceManager.PREFERENCE_SLIDING_MENU, true)){
					return false;
				}
				
				boolean onTouch = false;
				createVelocityTracker(event);
				
				switch(event.getAction()){
					case MotionEvent.ACTION_DOWN:
						if(isMenuVisible){
							// A touch on the content while the menu is open starts closing it.
							scrollToContent();
						} else {
							yDown = event.getRawY();
							
							onTouch = true;
						}
						break;
					case MotionEvent.ACTION_MOVE:
						yMove = event.getRawY();
						// Example: a press at y=800 and a move to y=650 give -150, which stands
						// when toEdge is -300; a move to y=900 gives 100, which is clamped to 0.
						int distance = (int)(yMove - yDown);
						contentParams.topMargin = distance;
						
						if (contentParams.topMargin > fromEdge) {
							contentParams.topMargin = fromEdge;
						} else if (contentParams.topMargin < toEdge) {
							contentParams.topMargin = toEdge;
						}
						
						content.setLayoutParams(contentParams);
						
						onTouch = true;
						break;
					case MotionEvent.ACTION_UP:
						yUp = event.getRawY();
						
						// Only an upward release while the menu is hidden can animate; other
						// releases start no animation.
						if (wantToShowMenu()) {
							if (shouldScrollToMenu()) {
								scrollToMenu();
							} else {
								scrollToContent();
							}
						}

						recycleVelocityTracker();
						break;
				}
				
				return onTouch;
			}
		});
		
		/** 测量menu的高度*/
		menu.post(new Runnable() {
			
			public void run() {
				int wspec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);//wrap_content
				int hspec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);//wrap_content
				menu.measure(wspec, hspec);
				menuParams.height = menu.getMeasuredHeight();
				contentParams.topMargin = 0;
				
				toEdge = -menuParams.height;
			}
		});
	}
	
	public SlidingMenu(Activity activity, int content, int menu){
		this(activity, activity.findViewById(content), activity.findViewById(menu));
	}
	
	/** 
	 * 是否想要显示content
	 * @return
	 */
	private boolean wantToShowContent() {
		return yUp - yDown > 0 && isMenuVisible;
	}
	
	/** 
	 * 是否想要显示menu
	 * @return
	 */
	private boolean wantToShowMenu() {
		return yUp - yDown < 0 && !isMenuVisible;
	}
	
	/**
	 * 判断是否是滑动，快速滑动和慢速滑动
	 * 
	 * @return
	 */
	private boolean shouldScrollToMenu() {
		// Example: on a 1920 px screen the upward drag must exceed 640 px, unless the vertical
		// speed tops 40 px/s.
		return yDown - yUp > screenHeight / 3 || getScrollVelocity() > SNAP_VELOCITY;
	}
	
	/**
	 * 判断是否滑动，快速滑动和慢速滑动
	 * @return
	 */
	private boolean shouldScrollToContent() {
		return yUp - yDown > screenHeight / 3 || getScrollVelocity() > SNAP_VELOCITY;
	}
	
	public void scrollToMenu() {
		isMenuVisible = true;
		// Direction -1 moves the margin toward toEdge, and scrollToContent passes 1 toward
		// fromEdge; isMenuVisible flips before the animation ends.
		new ScrollTask().execute(-1);//content向上滑动，露出menu
	}
	
	public void scrollToContent() {
		isMenuVisible = false;
		new ScrollTask().execute(1);//content向下滑回原位
	}
	
	/**
	 * 创建VelocityTracker对象，并将滑动事件加入到VelocityTracker中
	 * @param event
	 */
	private void createVelocityTracker(MotionEvent event) {
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(event);
	}
	
	/**
	 * 获取手指在content界面滑动的速度
	 * @return
	 */
	private int getScrollVelocity() {
		// Units of 1000 give pixels per second; the sign is dropped so that only speed counts.
		mVelocityTracker.computeCurrentVelocity(1000);
		int velocity = (int)mVelocityTracker.getYVelocity();  //获取Y轴方向的速度
		return Math.abs(velocity);
	}
	
	/**
	 * 回收VelocityTracker
	 */
	private void recycleVelocityTracker() {
		// Needs the tracker created earlier in the same touch callback.
		mVelocityTracker.recycle();
		mVelocityTracker = null;
	}

	class ScrollTask extends AsyncTask<Integer, Integer, Integer> {

		@Override
		protected Integer doInBackground(Integer... speed) {
			/**
			 * speed > 0, sliding content; otherwise, sliding menu 
			 */
			int topMargin = contentParams.topMargin;
			
			// The first step already subtracts 1 from 70, then speed drops by 1 per frame of about
			// 16 ms until it stays at 5. Example closing from -300: steps of 69, 68, 67 and 66
			// reach -30, and the next step of 65 overshoots to 35 and is clamped to 0.
			int v = 70; //初始速度
			int vmin = 5; //min velocity
			int a = 1; // 每一步速度减少a
			
			int sleeptime = 1000 / 60;
			
			boolean sub = false;
			
			// Set and cleared on the background thread; isSliding() reads it from other threads.
			isSliding = true;
			
			while(true) {
				if (!sub && v > vmin) {
					v -= a;
				} else if (v <= vmin) {
					//已经到达最小速度，之后匀速滑动
					v = vmin;
					sub = true;
				}
				
				topMargin += speed[0] * v;
			
				
				if (topMargin < toEdge) {    //向上滑动超出最小距离结束
					topMargin = toEdge;
					break;
				} else if (topMargin > fromEdge) {    //向下滑动超出最大距离结束。
					topMargin = fromEdge;
					break;
				}
				
				// The clamped final margin is not published here; onPostExecute applies it.
				publishProgress(topMargin);
				sleep(sleeptime);
			}
			isSliding = false;
			return topMargin;
		}

		/**
		 * Runs on the UI thread, so view changes happen only here and in onPostExecute.
		 */
		protected void onProgressUpdate(Integer... topMargin) {
			// update progress in background task
			contentParams.topMargin = topMargin[0];
			content.setLayoutParams(contentParams);
		}

		protected void onPostExecute(Integer result) {
			// update UI when back task complete
			contentParams.topMargin = result;
			content.setLayoutParams(contentParams);
		}

	}
	
	/**
	 * An interrupt only prints a trace, and the animation loop carries on.
	 */
	private void sleep(long mills) {
		try {
			Thread.sleep(mills);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 根据当前menu的可见性，滑动另一个
	 * 
	 */
	public void slideAnother() {
		Log.d(TAG, "fromEdge:"+fromEdge+"\ttoEdge:"+toEdge);
		if (!isMenuVisible) {
			scrollToMenu();
		} else {
			scrollToContent();
		}
	}
	/**
	 * 返回菜单是否可见
	 * 
	 * @return isMenuVisibel
	 */
	public boolean isMenuVisible() {
		return isMenuVisible;
	}
	/**
	 * 判断是否处于滑动状态
	 * @return
	 */
	public boolean isSliding() {
		return isSliding;
	}
}
