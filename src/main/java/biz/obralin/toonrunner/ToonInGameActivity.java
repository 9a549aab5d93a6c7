/*
 * Game screen activity whose whole content is one empty view with a solid background colour; it
 * inherits the social sign-in of LooneyBaseActivity.
 */
package biz.obralin.toonrunner;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

public class ToonInGameActivity extends LooneyBaseActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The engine's renderer draws the game here; a plain view stands in for it.
		View gameView = new View(this);
		gameView.setBackgroundColor(Color.rgb(46, 125, 50));
		setContentView(gameView);
	}
}
