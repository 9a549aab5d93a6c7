/*
 * Dialog fragment base that, on each start, dims the activity behind its window by dimAmount when
 * dimBackground is true.
 */
package biz.obralin.toonrunner;

import android.app.DialogFragment;
import android.view.View;
import android.view.WindowManager;

public class Popup extends DialogFragment
{
	protected View rootView;
	protected float dimAmount;
	protected boolean dimBackground;

	@Override
	public void onStart()
	{
		super.onStart();
		// getDialog() is null when the fragment is not shown as a dialog, so the window is touched
		// only then.
		if (dimBackground && getDialog() != null)
		{
			getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			getDialog().getWindow().setDimAmount(dimAmount);
		}
	}
}
