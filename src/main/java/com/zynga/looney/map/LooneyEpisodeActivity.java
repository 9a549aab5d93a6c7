/*
 * Episode map screen built from the episode_map layout: its play button starts the gameplay screen
 * through an implicit intent action, and its zone gate button opens a ZoneUnlockPopup for the
 * active zone.
 */
package com.zynga.looney.map;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import biz.obralin.toonrunner.LooneyBaseActivity;
import biz.obralin.toonrunner.ToonInGameJNI;
import biz.obralin.toonrunner.ZoneUnlockPopup;

import com.looneytoonsdash.looneytunesdash.bunnydash.R;

public class LooneyEpisodeActivity extends LooneyBaseActivity
{
	public enum HandleIdentitiesChangeType
	{
		NO_CHANGE,
		NOT_FB_SIGN_IN,
		FB_SIGN_IN
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The engine draws the episode map; this layout stands in for it.
		setContentView(R.layout.episode_map);
		findViewById(R.id.map_play_button).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// The intent has only an action, so the manifest must map it to an activity, or
				// startActivity throws ActivityNotFoundException.
				startActivity(new Intent("com.zenbenia.ui.MyGamePlayActivity"));
			}
		});
		findViewById(R.id.map_zone_gate_button).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// Tests look the popup up by the fragment tag zone_unlock, so the tag must stay
				// the same.
				ZoneUnlockPopup.newInstance(ToonInGameJNI.getActiveZoneId()).show(getFragmentManager(), "zone_unlock");
			}
		});
	}
}
