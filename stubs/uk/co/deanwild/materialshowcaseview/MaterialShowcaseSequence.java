/*
 * Stand-in for the first-run tour library, as DJMixerActivity calls it: each step is an
 * AlertDialog placed below its target view, and a tour, once finished, is kept as shown in the
 * activity's preferences under its id and never shown again.
 */
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

public class MaterialShowcaseSequence
{
	private final Activity activity;
	private final String id;
	private final List<Step> steps = new ArrayList<Step>();
	private ShowcaseConfig config = new ShowcaseConfig();

	public MaterialShowcaseSequence(Activity activity, String id)
	{
		this.activity = activity;
		this.id = id;
	}

	public void setConfig(ShowcaseConfig config)
	{
		this.config = config;
	}

	public void addSequenceItem(View target, String text, String button)
	{
		steps.add(new Step(target, text, button));
	}

	/** Unless shown before, shows the first step after the config's delay. */
	public void start()
	{
		if (steps.isEmpty() || preferences().getBoolean(id, false)) {
			return;
		}
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
				public void run()
				{
					show(0);
				}
			}, config.delay);
	}

	private SharedPreferences preferences()
	{
		return activity.getPreferences(Context.MODE_PRIVATE);
	}

	/** Shows step index; its button shows the next step, or on the last step records the tour. */
	private void show(final int index)
	{
		if (activity.isFinishing()) {
			return;
		}
		Step step = steps.get(index);
		AlertDialog dialog = new AlertDialog.Builder(activity)
				.setMessage(step.text)
				.setPositiveButton(step.button, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which)
					{
						if (index + 1 < steps.size()) {
							show(index + 1);
						} else {
							preferences().edit().putBoolean(id, true).apply();
						}
					}
				})
				.create();
		if (step.target != null) {
			int[] location = new int[2];
			step.target.getLocationOnScreen(location);
			Window window = dialog.getWindow();
			WindowManager.LayoutParams params = window.getAttributes();
			params.gravity = Gravity.TOP | Gravity.LEFT;
			params.x = location[0];
			params.y = location[1] + step.target.getHeight();
			window.setAttributes(params);
		}
		dialog.show();
	}

	private static class Step
	{
		final View target;
		final String text;
		final String button;

		Step(View target, String text, String button)
		{
			this.target = target;
			this.text = text;
			this.button = button;
		}
	}
}
