/*
 * Shows a dimmed popup listing the ways to unlock a zone: earning stars, collecting tickets from
 * social friends, or paying bucks. The fragment registers on the event bus in onCreate and
 * unregisters in onDestroy, so a social-connection change that arrives while it exists can either
 * refresh its counters or close it. onCreateView binds the views, wires click handlers and row
 * visibility, then fills in the text. refreshContent runs again on connection events. A successful
 * purchase and a friend-based unlock both go through sendUnlockEvent, which posts the follow-up
 * event and dismisses the popup.
 */
package biz.obralin.toonrunner;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import biz.obralin.toonrunner.Game.LooneyLocalization;

import com.looneytoonsdash.looneytunesdash.bunnydash.R;
import com.zynga.core.util.Log;
import com.zynga.looney.LooneyJNI;
import com.zynga.looney.LooneyTrackConstants;
import com.zynga.looney.events.ConnectedSnidChangeEvent;
import com.zynga.looney.events.ShowZoneUnlockTypeEvent;
import com.zynga.looney.managers.LooneyConfigManager;
import com.zynga.looney.map.LooneyEpisodeActivity.HandleIdentitiesChangeType;

import de.greenrobot.event.EventBus;

public class ZoneUnlockPopup extends Popup
{
	/**
	 * Set only by newInstance, and not kept in fragment arguments, so a fragment built any other
	 * way starts at 0.
	 */
	int zoneId = 0;
	public static ZoneUnlockPopup newInstance(int zoneId)
	{
		ZoneUnlockPopup fragment = new ZoneUnlockPopup();
		fragment.zoneId = zoneId;
		return fragment;
	}
	
	/**
	 * Cached by bindViews and used by refreshContent and the click handlers, so bindViews must run
	 * before them.
	 */
	private TextView fractionItem1Text;
	private TextView fractionItem2Text;
	private Button connectButton;
	private Button buyButton;
	
	private TextView item3Text;
	private TextView item2Text;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// Paired with the unregister in onDestroy; while registered, connection events reach
		// onEventMainThread.
		EventBus.getDefault().register(this);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.zone_unlock, container);

		if (rootView != null)
		{
			// The order matters because setUpViews and refreshContent both read the fields that
			// bindViews sets.
			bindViews();
			setUpViews();
			refreshContent();
			
			// Tracking fires only for ids from 1 to the total zone count, and it sends zoneId + 1.
			if (zoneId > 0 && zoneId <= ToonInGameJNI.getTotalZoneCount())
			{
				LooneyTrackConstants.ztCount(61, zoneId + 1);
			}
			// The dim settings are applied only when inflation produced a view.
			dimAmount = 0.8F;
			dimBackground = true;
		}
		
		return rootView;
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	private void bindViews()
	{
		fractionItem1Text = rootView.findViewById(R.id.zone_unlock_item1_fraction_text);
		fractionItem2Text = rootView.findViewById(R.id.zone_unlock_item2_fraction_text);
		connectButton = rootView.findViewById(R.id.zone_unlock_connect_button);
		buyButton = rootView.findViewById(R.id.zone_unlock_buy_button);
		
		item3Text = rootView.findViewById(R.id.zone_unlock_item3_text);
		item2Text = rootView.findViewById(R.id.zone_unlock_item2_text);
	}
	
	private void setUpViews()
	{
		ImageView closeBtn = rootView.findViewById(R.id.zone_unlock_close_btn);
		closeBtn.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Closing only dismisses and posts no unlock event.
				dismiss();
			}
		});

		UIUtils.dimWhilePressed(closeBtn);
		
		final View item1Layout = rootView.findViewById(R.id.zone_unlock_item1_layout);
		Button item1Button = rootView.findViewById(R.id.zone_unlock_item1_button);
		// The star row and ticket row buttons only dismiss the popup.
		item1Button.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				dismiss();
			}
		});
		
		final View item2Layout = rootView.findViewById(R.id.zone_unlock_item2_layout);
		Button item2Button = rootView.findViewById(R.id.zone_unlock_item2_button);
		item2Button.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				dismiss();
			}
		});
		
		final View item2bLayout = rootView.findViewById(R.id.zone_unlock_item2b_layout);
		connectButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// The click is tracked before the connect attempt, so it is counted even when the
				// host activity cannot connect.
				LooneyTrackConstants.ztClick(LooneyTrackConstants.ZZ_BURST_VIEW_ZONE_UNLOCK_FACEBOOK_CONNECT);
				Activity activity = getActivity();
				// The result of connecting comes back later as a ConnectedSnidChangeEvent, handled
				// in onEventMainThread.
				if (activity != null && activity instanceof LooneyBaseActivity)
				{
					((LooneyBaseActivity) activity).connectToSocialSite(LooneyTrackConstants.ZZ_BURST_VIEW_ZONE_UNLOCK_FACEBOOK_CONNECT);
				}
				else
				{
					Log.w("zoneUnlock", "Unable to connect to social site from zone unlock popup");
				}
			}
		});
		
		buyButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// The purchase completes asynchronously. The congrats path runs only when the task
				// reports a non-null true; a false or null result leaves the popup open.
				EconomyHelper.purchaseUnlockEpisode(zoneId, new PostPurchasedTask()
				{
					@Override
					protected void onPostExecute(Boolean success)
					{
						super.onPostExecute(success);
						if(success != null && success.booleanValue() == true)
						{
							sendUnlockEvent(ZoneUnlockType.Congrats);
						}
					}
				});
			}
		});

		// When getCoppaState is false, both social rows are hidden. When it is true, a connected
		// user sees the ticket row and a user who is not connected sees the connect row.
		if (LooneyJNI.getCoppaState())
		{
			if (LooneyJNI.isFacebookConnected())
			{
				item2Layout.setVisibility(View.VISIBLE);
				item2bLayout.setVisibility(View.GONE);				
			}
			else
			{
				item2Layout.setVisibility(View.GONE);
				item2bLayout.setVisibility(View.VISIBLE);
				
				ImageView item2bIcon = rootView.findViewById(R.id.zone_unlock_item2b_icon);
				ImageView incentiveIcon = rootView.findViewById(R.id.options_item_incentive_icon);
				TextView incentiveText = rootView.findViewById(R.id.zone_unlock_incentive_text);
				
				// When an incentive is available, the connect row shows the incentive icon and the
				// configured reward amount; otherwise it shows the plain social icon and hides the
				// incentive text.
				if (LooneyJNI.isFacebookIncentiveAvailable())
				{
					item2bIcon.setImageResource(R.drawable.icon_incentive_small);
					incentiveIcon.setVisibility(View.VISIBLE);
					incentiveText.setVisibility(View.VISIBLE);
					incentiveText.setText(LooneyLocalization.Translate("earn_count", "count", LooneyConfigManager.getInviteIncentivizeAmount()));
				}
				else
				{
					item2bIcon.setImageResource(R.drawable.icon_facebook);
					incentiveIcon.setVisibility(View.GONE);
					incentiveText.setVisibility(View.GONE);				
				}
			}
		}
		else
		{
			item2Layout.setVisibility(View.GONE);
			item2bLayout.setVisibility(View.GONE);
		}
		
		// The star row is shown exactly when refreshContent fills its fraction, since both test
		// isZoneMasteryAvailable.
		if (!ToonInGameJNI.isZoneMasteryAvailable())
		{
			item1Layout.setVisibility(View.GONE);
		}
		else
		{
			item1Layout.setVisibility(View.VISIBLE);
		}
	}

	private void refreshContent()
	{
		if (ToonInGameJNI.isZoneMasteryAvailable())
		{
			int numStars = ToonInGameJNI.getStarsEarnedTowardsZoneUnlock(this.zoneId);
			int maxStars = ToonInGameJNI.getStarsRequiredToUnlockNextZone(this.zoneId);
			// Shows stars earned over stars needed, for example "7/20".
			fractionItem1Text.setText(String.format("%d/%d", numStars, maxStars));
		}

		// Ticket counts are filled only when connected; otherwise the fraction keeps whatever the
		// layout set.
		if (LooneyJNI.isFacebookConnected())
		{
			int numTickets = LooneyJNI.getNumZoneTicketsReceived();
			int maxTickets = LooneyConfigManager.getZoneTicketsNeededToUnlock();
			fractionItem2Text.setText(String.format("%d/%d", numTickets, maxTickets));
			item2Text.setText(LooneyLocalization.Translate("get_tix_friends"));
		}
		
		connectButton.setText(LooneyLocalization.Translate("ask"));
		
		long purchasePrice = EconomyHelper.getNumBucksToBuyItem("lt.zones.unlock_with_bucks");
		// A price of -1 hides the buy control and asks the user to go online instead.
		if (purchasePrice == -1)
		{
			FrameLayout buyButtonContainer = rootView.findViewById(R.id.zone_unlock_buy_button_container);
			buyButtonContainer.setVisibility(View.GONE);
			item3Text.setText(LooneyLocalization.Translate("go_online_buy_zone"));
		}
		else
		{
			buyButton.setText(String.valueOf(purchasePrice));
			buyButton.setClickable(true);
			item3Text.setText(LooneyLocalization.Translate("unlock_next_episode"));
		}
		
		int lastEpisodeIdWithLevels = ToonInGameJNI.getLastAccessibleLevel();
		int lastEpisodeIdForCurrentZone = ToonInGameJNI.getLastLevelIdInZone(ToonInGameJNI.getActiveZoneId());
		
		// Runs after setUpViews and overrides its visibility. When the experiment flag is on and
		// the last accessible level differs from the last level of the active zone, only the star
		// row remains, with its own text.
		if (LooneyJNI.isUserInUnlockEpisodesOnInstallExperiment() && lastEpisodeIdWithLevels != lastEpisodeIdForCurrentZone)
		{
			rootView.findViewById(R.id.zone_unlock_item2_layout).setVisibility(View.GONE);
			rootView.findViewById(R.id.zone_unlock_item2b_layout).setVisibility(View.GONE);
			rootView.findViewById(R.id.zone_unlock_item3_layout).setVisibility(View.GONE);
			
			TextView item1Text = rootView.findViewById(R.id.zone_unlock_item1_text);
			item1Text.setText(LooneyLocalization.Translate("beat_levels_to_unlock_zone"));
		}
	}
	
	public void onEventMainThread(ConnectedSnidChangeEvent event)
	{
		Log.v("fragment_zone_unlock", "Received FacebookConnectionChangeEvent!");		
		
		// Events can still arrive while the fragment is detached but not yet destroyed, so it
		// stops here before touching views.
		if (!isAdded())
		{
			return;
		}
		
		int signInEventType = event.getSignInChangeType();
		// NO_CHANGE and NOT_FB_SIGN_IN only refresh the counters; any other change type is treated
		// as a friends unlock and closes the popup.
		if ((signInEventType == HandleIdentitiesChangeType.NO_CHANGE.ordinal()) || (signInEventType == HandleIdentitiesChangeType.NOT_FB_SIGN_IN.ordinal()))
		{
			refreshContent();
		}
		else
		{
			sendUnlockEvent(ZoneUnlockType.Friends);
		}
	}
	
	private void sendUnlockEvent(ZoneUnlockType unlockType)
	{		
		ShowZoneUnlockTypeEvent event = new ShowZoneUnlockTypeEvent(zoneId, unlockType);
		if (unlockType == ZoneUnlockType.Congrats)
		{
			// Congrats is shown for the next zone, so pass in the next zone id
			event.zoneId++;
		}
		EventBus.getDefault().post(event);
		
		// Dismissing after posting means every unlock path also closes this popup.
		this.dismiss();
	}
}
