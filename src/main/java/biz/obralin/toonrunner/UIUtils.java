/*
 * Gives a view press feedback: its alpha drops to half while a touch is down and goes back to full
 * on release or cancel.
 */
package biz.obralin.toonrunner;

import android.view.MotionEvent;
import android.view.View;

public class UIUtils
{
	public static void dimWhilePressed(View button)
	{
		button.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				int action = event.getActionMasked();
				if (action == MotionEvent.ACTION_DOWN)
				{
					v.setAlpha(0.5F);
				}
				else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
				{
					v.setAlpha(1.0F);
				}
				// Returning false leaves the event unconsumed, so the view's own click handling
				// still runs.
				return false;
			}
		});
	}
}
