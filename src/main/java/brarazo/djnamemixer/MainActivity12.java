/*
 * Shows the activity_main12 layout on top of BaseActivity and adds no other behavior.
 */
package brarazo.djnamemixer;

import android.os.Bundle;

import unnamed.BaseActivity;

public class MainActivity12 extends BaseActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main12);
	}

}
