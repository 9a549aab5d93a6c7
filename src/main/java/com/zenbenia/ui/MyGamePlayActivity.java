/*
 * Adds the same ad layer to the in-game screen that the map screen uses. While resumed, the
 * activity is handed to SDK.init so engine callbacks (pause, interstitial, video, exit) reach it;
 * onPause passes null. Ads come from Unity Ads or StartApp, chosen at random for each show, and
 * all ad and dialog work is posted to the UI thread. Most callbacks are empty.
 */
package com.zenbenia.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import biz.obralin.toonrunner.ToonInGameActivity;

import com.looney.engine.AbsSDK;
import com.looney.engine.SDK;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.unity3d.ads.UnityAds;

import java.util.Random;

public class MyGamePlayActivity extends ToonInGameActivity implements AbsSDK {

	
	/**
	 * Counts pause callbacks for this activity instance only; a recreated activity starts again
	 * from 0.
	 */
	int countpause =0;
	
	
	 
	@Override
	 public void onActivityResult(int requestCode, int resultCode, Intent data) {
		 // Any exception from the superclass result handling is printed, not rethrown.
		 try{super.onActivityResult(requestCode, resultCode, data);
			}
			catch(Exception e){
				e.printStackTrace();
			}
	 }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		try{super.onCreate(savedInstanceState);
			// Not reached if super.onCreate throws, so no ad SDK is started in that case.
			InitAds();
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		SDK.init(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		// The SDK holds this activity only between onResume and onPause.
		SDK.init(null);
	}
	@Override
	public void onRate() {}
	@Override
	public void onShare() {}
	@Override
	public void onGameOver() {}
	@Override
	public void onGamePause() {
		countpause++;
		// Every even-numbered pause shows an ad; for example the second and fourth do, the first
		// and third do not.
		if(countpause%2==0){
			ShowAds();
		}
	}
	@Override
	public void onGameResume() {}
	@Override
	public void onGameNextLevel() {}
	@Override
	public void onShowInteristitial() {
		ShowAds();
	}
	@Override
	public void onShowBanner(int arg0) {}
	@Override
	public void onShowBanner() {}
	@Override
	public void onHideBanner() {}
	@Override
	public void onShowMore() {}
	@Override
	public void onExit() {
		// Queues the quit dialog and then an ad on the UI thread; the ad is requested whatever the
		// user picks.
		ExitGame();
		ShowAds();
	}
	@Override
	public void onShowAd(String msg) {}
	@Override
	public void onGameMenuHome() {}
	@Override
	public void onBuy(String str) {}
	@Override
	public void onBuy(int id) {}
	@Override
	public void onShowVideo(int m) {}
	@Override
	public void onShowVideo(String m) {}
	@Override
	public void onShowVideo() {
		 ShowAds();
	}
	
	
	private void InitAds(){
		runOnUiThread(new Runnable() {		
			@Override
			public void run() {
				try{
					// A Unity Ads failure skips the StartApp init, since both share one try.
					UnityAds.initialize(MyGamePlayActivity.this,"YOUR_UNITY_GAME_ID",null);
					StartAppSDK.init(MyGamePlayActivity.this, "YOUR_STARTAPP_APP_ID");
				}
				catch(Exception e){
					e.printStackTrace();
				}
			}
		});
	}
	
	
	private void ShowAds(){
		runOnUiThread(new Runnable() {		
			@Override
			public void run() {
				try{
					// A new Random picks either network with equal odds. A Unity Ads pick shows
					// nothing when no ad is ready.
					if(new Random().nextBoolean()){
						if (UnityAds.isReady()) {
							UnityAds.show(MyGamePlayActivity.this);
						}
					}
					else{
						StartAppAd.showAd(MyGamePlayActivity.this); 
					}
					
				}
				catch(Exception e){
					e.printStackTrace();
				}
			}
		});
	}
	
	
	private void ExitGame() {
		
		
		
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				new AlertDialog.Builder(MyGamePlayActivity.this)
	            .setIcon(android.R.drawable.ic_dialog_alert)
	            .setTitle("Quit Game?")
	            .setMessage("Are you sure you want to quit game?")
	            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
	                @Override
	                public void onClick(DialogInterface dialog, int which) {
	                	 // Choosing Yes ends the process immediately; No only dismisses the
	                	 // dialog.
	                	 System.exit(0);
	                }
	            })
	            .setNegativeButton("No", null)
	            .show();
				
			}
			
		
		});
		
		
		
		
	
		
	}
}
