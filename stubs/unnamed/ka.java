/*
 * Stand-in for the support library's alert dialog builder, as AudioListAdapter calls it: hands
 * on to android.app.AlertDialog.Builder.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ka
{
	public static class a
	{
		private final AlertDialog.Builder builder;

		public a(Context context)
		{
			builder = new AlertDialog.Builder(context);
		}

		/** The title. */
		public void a(String title)
		{
			builder.setTitle(title);
		}

		/** The message. */
		public void b(String message)
		{
			builder.setMessage(message);
		}

		/** The positive button. */
		public void a(String text, DialogInterface.OnClickListener listener)
		{
			builder.setPositiveButton(text, listener);
		}

		/** The negative button. */
		public void b(String text, DialogInterface.OnClickListener listener)
		{
			builder.setNegativeButton(text, listener);
		}

		/** Shows the dialog. */
		public void c()
		{
			builder.show();
		}
	}
}
