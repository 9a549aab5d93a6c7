/*
 * Base activity for the game screens: connectToSocialSite starts a Facebook sign-in when none
 * exists, then posts the outcome on the default EventBus.
 */
package biz.obralin.toonrunner;

import android.app.Activity;

import com.zynga.looney.LooneyJNI;
import com.zynga.looney.events.ConnectedSnidChangeEvent;
import com.zynga.looney.map.LooneyEpisodeActivity.HandleIdentitiesChangeType;

import de.greenrobot.event.EventBus;

public class LooneyBaseActivity extends Activity
{
	public void connectToSocialSite(String source)
	{
		HandleIdentitiesChangeType changeType = HandleIdentitiesChangeType.NO_CHANGE;
		if (!LooneyJNI.isFacebookConnected())
		{
			LooneyJNI.connectToFacebook();
			changeType = HandleIdentitiesChangeType.FB_SIGN_IN;
		}
		// The event carries the enum's ordinal, so reordering HandleIdentitiesChangeType changes
		// what subscribers read.
		EventBus.getDefault().post(new ConnectedSnidChangeEvent(changeType.ordinal()));
	}
}
