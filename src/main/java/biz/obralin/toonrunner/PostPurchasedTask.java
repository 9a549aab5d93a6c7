/*
 * Returns its first Boolean argument unchanged as the task result for onPostExecute.
 */
package biz.obralin.toonrunner;

import android.os.AsyncTask;

public class PostPurchasedTask extends AsyncTask<Boolean, Void, Boolean>
{
	@Override
	protected Boolean doInBackground(Boolean... success)
	{
		return success[0];
	}
}
