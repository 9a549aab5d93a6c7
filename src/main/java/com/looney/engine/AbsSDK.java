/*
 * Callbacks a screen implements so that SDK can forward game events such as pause, exit and ad or
 * video requests to it; SDK.init registers one implementation.
 */
package com.looney.engine;

public interface AbsSDK
{
	void onRate();
	void onShare();
	void onGameOver();
	void onGamePause();
	void onGameResume();
	void onGameNextLevel();
	void onShowInteristitial();
	void onShowBanner(int arg0);
	void onShowBanner();
	void onHideBanner();
	void onShowMore();
	void onExit();
	void onShowAd(String msg);
	void onGameMenuHome();
	void onBuy(String str);
	void onBuy(int id);
	void onShowVideo(int m);
	void onShowVideo(String m);
	void onShowVideo();
}
