/*
 * Vertical index strip of "#" and A to Z. onDraw paints the 27 letters down the view and
 * highlights the selected one. dispatchTouchEvent maps the touch's y to a letter, reports each new
 * letter to the listener and the optional hint TextView, and clears everything when the finger
 * lifts.
 */
package com.bradelix.view.contact;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 字母索引条	
 */
public class SideBar extends View {
	private OnTouchingLetterChangedListener listener;//回调函数
	private TextView hintView;//中间显示选中字母
	public static String[] LETTERS;
	static {
		LETTERS = new String[]{"#","A","B","C","D","E","F","G","H","I","J","K","L","M",
				"N","O","P","Q","R","S","T","U","V","W","X","Y","Z"};
	}
	private int selectedIndex = -1;
	private Paint paint = new Paint();

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getHeight();
		int width = getWidth();
		// Row height is (h - h/27/2)/27: for a 540 px view that is (540 - 10)/27 ≈ 19.6 px, and
		// letter i's baseline sits at (i + 1) times that.
		float singleHeight = (height * 1.0f - height * 1.0f / LETTERS.length / 2) / LETTERS.length;//适合长度

		for(int i = 0; i < LETTERS.length; i++){
			// The paint is reset after every letter, so colour, typeface, anti-aliasing and the
			// fixed 30 px size are applied again on each pass, and the selected letter's red and
			// fake bold never carry over.
			paint.setColor(Color.parseColor("#7C501F"));
			// 设置画笔字体类型  
			paint.setTypeface(Typeface.DEFAULT_BOLD);  
			paint.setAntiAlias(true);  
			paint.setTextSize(30);
			//选中的状态 
			if(i == selectedIndex){
				paint.setColor(Color.parseColor("#c60000"));
				paint.setFakeBoldText(true);
			}  
			//x坐标 
			float xPos = width / 2  - paint.measureText(LETTERS[i]) / 2;  
			// y坐标
			float yPos = i * singleHeight + singleHeight;
			//画字母
			canvas.drawText(LETTERS[i], xPos, yPos, paint);  
			//重置画笔  
			paint.reset();	 
		} 
	}

	@Override  
	public boolean dispatchTouchEvent(MotionEvent event) {  
		final int action = event.getAction();  
		final float y = event.getY();  

		final int oldSelect = selectedIndex;  
		final OnTouchingLetterChangedListener listener = SideBar.this.listener;  
		// Touch bands are an even 27th of the height: y = 270 on a 540 px view gives (int)(13.5) =
		// 13, which is "M".
		final int c = (int) (y / getHeight() * LETTERS.length);  

		//识别用户触屏事件
		switch (action){
		case MotionEvent.ACTION_UP:  
			setBackgroundDrawable(new ColorDrawable(0x00000000));  
			// Resetting to -1 lets the next touch on the same letter be reported again.
			selectedIndex = - 1;  
			invalidate();  

			if (hintView != null) {
				hintView.setVisibility(View.INVISIBLE);  
			}       		    
			break;  
		default:  
			// Every action other than ACTION_UP, including down and move, tints the strip with a
			// semi-transparent black backdrop.
			setBackgroundDrawable(new ColorDrawable(0x40000000));  
			//过滤无效数据
			if (oldSelect != c) {  
				
				// Reports only when the index changes and lies within LETTERS, so moving inside
				// one band or past either end fires nothing.
				if((c >= 0) && (c < LETTERS.length)){  
					if (listener != null) {  
						listener.onTouchingLetterChanged(LETTERS[c]);  
					}  
					if (hintView != null) {  
						hintView.setText(LETTERS[c]);  
						hintView.setVisibility(View.VISIBLE);  
					}          
					selectedIndex = c;  
					invalidate();  
				}  
			}  
			break;  
		}  
		return true;  
	}  

	public SideBar(Context context, AttributeSet attrs, int defStyle) {  
		super(context, attrs, defStyle);  

	}  

	public SideBar(Context context, AttributeSet attrs) {  
		super(context, attrs);  
	}  

	public SideBar(Context context) {  
		super(context);  
	}  

	//设置字母索引列表回调函数  
	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener)  
	{  
		this.listener = listener;  
	}  

	//设置中间列表显示哪个命字
	public void setTextView(TextView hintView)  
	{  
		this.hintView = hintView;  
	}  

	public interface OnTouchingLetterChangedListener {
		public void onTouchingLetterChanged(String s);
	}

}
