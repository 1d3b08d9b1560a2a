/*
 * Provides the base touch button that every control here extends, and also serves on its own as
 * the retry button. Each button draws a shared bitmap and then a centred text label. Its touches
 * count only when it is enabled and unlocked, and only on a finger lift inside its bounds.
 * Subclasses change the label, the image and the press action. enable and hide switch drawing and
 * touch handling together, while lock greys the label and blocks presses.
 */
package com.belvevo.defender.controls;

import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;

import com.belvevo.defender.Game;
import com.belvevo.defender.ImageObject;
import com.belvevo.defender.R;
import com.belvevo.defender.levels.Level;

/**
 * Implements 'Try again' button shown on screen in case player lost
 * 
 */
public class TryButton extends ImageObject implements View.OnTouchListener {

	private static BitmapDrawable img;
	private static TryButton instance;
	/**
	 * One Paint is shared by every button, so draw resets its size, typeface and colour each time
	 * before measuring.
	 */
	private static Paint textPaint = new Paint();

	private boolean locked;
	private boolean enabled;
	
	public boolean isEnabled() {
		return enabled;
	}
	
	public void lock() {
		locked = true;
	}

	public void unlock() {
		locked = false;
	}
	
	public void enable() {
		enabled = true;
	}
	
	public void hide() {
		enabled = false;
	}
	
	protected TryButton() {
		movable = false;
		displayOnRadar = false;
		
		textPaint.setAntiAlias(true);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextSize(20);
		
		// Default placement is 1.3 widths left of centre and one height below centre; subclasses
		// and Menu move it afterwards.
		setX(Game.getScreenWidth() / 2 - getWidth() * 1.3f);
		setY(Game.getScreenHeight() / 2 + getHeight());
	}
	
	@Override
	public void draw(Canvas canvas) {
		if (enabled) {
			textPaint.setTextSize(30);
			textPaint.setTypeface(Typeface.DEFAULT_BOLD);
			textPaint.setAntiAlias(true);
			if (locked)
				textPaint.setColor(Color.GRAY);
			else
				textPaint.setColor(Color.WHITE);
			
			super.draw(canvas);
			
			Rect bounds = new Rect();
			String text = getText();
			
			textPaint.getTextBounds(text, 0, text.length(), bounds);
			// The text shrinks one unit at a time from 30 until it fits the width with 20 to spare
			// and fits the height, stopping at size 5. For example, on a 100-wide button the text
			// must measure 80 or less.
			while (((getWidth() < bounds.width() + 20) && (textPaint.getTextSize() > 5)) 
					|| ((getHeight() < bounds.height()) && (textPaint.getTextSize() > 5)))  {
				textPaint.setTextSize(textPaint.getTextSize() - 1);
				textPaint.getTextBounds(text, 0, text.length(), bounds);
			}
			
			// Centres the text bounds horizontally and puts the baseline half the text height
			// below the middle, which roughly centres it vertically.
			canvas.drawText(text, getX() + getWidth() / 2 - bounds.width() / 2, getY() + getHeight() / 2 + bounds.height() / 2, textPaint);		
		}
	}

	/*
	 * Returns text to be displayed on the button
	 */
	protected String getText() {
		return (String) context.getText(R.string.again);
	}

	@Override
	public float getRenderX() {
		// Returns the stored x unchanged, so the button draws at its own screen coordinate.
		return x;
	}

	/*
	 * Always returns true for button controls
	 */
	@Override
	public boolean isVisible() {
		return true;
	}

	@Override
	protected BitmapDrawable getImage() {
		if (img == null)
			img = new BitmapDrawable(BitmapFactory.decodeResource(res,
					R.drawable.button, options));
		return img;
	}

	public static TryButton getInstance() {
		if (instance == null)
			instance = new TryButton();
		return instance;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (!locked && enabled) {
			// Only ACTION_UP triggers a press, and it returns true only when the action ran.
			if (event.getAction() == MotionEvent.ACTION_UP)
				if (isHitEvent(event)) {					
					performAction();
					return true;
				}
		}
		return false;
	}
	
	protected void performAction() {
		// restart the current level
		if (!locked && Level.isFailureState())
			Game.currentLevel().start();		
	}

	protected boolean isHitEvent(MotionEvent event) {
		// The bounds checks are inclusive at both edges.
		if (!locked && event.getX() >= getX() && event.getX() <= getX() + getWidth())
			if (event.getY() >= getY() && event.getY() <= getY() + getHeight())
				return true;
		return false;
	}
}
