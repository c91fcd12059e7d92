/*
 * Acts on the option picked from the adapter's menu for one list position. It can play the file in
 * the adapter's player dialog, make it the default ringtone, hand it to an external contact
 * editor, or add it to the media store and set it as the notification tone. The choice is found by
 * lowercasing the label at the clicked index of the adapter's menu array. On API 23 and up, both
 * tone branches first check the write-settings grant; without it they open the system settings
 * screen and stop there, leaving the dialog open and setting nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.Toast;

import java.io.File;

import brarazo.djnamemixer.R;

// Handles the option chosen from the adapter's menu items for one list entry
public class MenuItemClickListener implements DialogInterface.OnClickListener{

    AudioListAdapter adapter;
    int position;

    /**
     * The position is the one captured at bind time; it indexes AppConstants.selectedPaths here,
     * not the adapter's files list.
     */
    public MenuItemClickListener(AudioListAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the index of the tapped entry in the same array the dialog was built from.
        String clickedItem = AudioListAdapter.getMenuItems(adapter)[which];
        // A label that matches no case falls through and does nothing.
        switch (clickedItem.toLowerCase()){
            case "play":
                AudioListAdapter.invokePlayerDialog(adapter, position);
                dialog.dismiss();
                break;
            case "make default ringtone":
                // From API 23, changing system tones needs the write-settings grant.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    boolean settingsCanWrite = Settings.System.canWrite(adapter.context);
                    if (!settingsCanWrite) {
                        // If do not have write settings permission then open the Can modify system settings panel.
                        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                        // A "package:" Uri opens the settings page for this app alone.
                        intent.setData(Uri.parse("package:" + adapter.context.getPackageName()));
                        ((Activity) adapter.context).startActivityForResult(intent, 200);
                        // Leaves the dialog open so the user can pick again after granting; the
                        // settings result returns to the activity with request code 200.
                        break;
                    } else {
                        // The stored path is parsed straight into the Uri that becomes the default
                        // ringtone.
                        RingtoneManager.setActualDefaultRingtoneUri(adapter.context, RingtoneManager.TYPE_RINGTONE, Uri.parse(AppConstants.selectedPaths.get(position)));
                        Toast.makeText(adapter.context,
                                R.string.default_ringtone_success_message, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    RingtoneManager.setActualDefaultRingtoneUri(adapter.context, RingtoneManager.TYPE_RINGTONE, Uri.parse(AppConstants.selectedPaths.get(position)));
                    Toast.makeText(adapter.context,
                            R.string.default_ringtone_success_message, Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
                break;
            case "assign to contact":
                // Passes the path as a Uri to the adapter's editor launcher.
                AudioListAdapter.invokeRingtoneEditor(adapter, Uri.parse(AppConstants.selectedPaths.get(position)));
                dialog.dismiss();
                break;
            case "set as message tone":
                // Setting the notification tone needs the same grant as the ringtone branch.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(adapter.context)) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                    intent.setData(Uri.parse("package:" + adapter.context.getPackageName()));
                    ((Activity) adapter.context).startActivityForResult(intent, 200);
                    break;
                }
                File sourceFile = new File(AppConstants.selectedPaths.get(position));
                ContentValues values = new ContentValues();
                // The row points at the file's absolute path and is flagged as a notification
                // only, with a fixed title and artist.
                values.put(MediaStore.MediaColumns.DATA, sourceFile.getAbsolutePath());
                values.put(MediaStore.MediaColumns.TITLE, "My Song title");
                values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg");
                values.put(MediaStore.Audio.AudioColumns.ARTIST, "Some Artist");
                values.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, false);
                values.put(MediaStore.Audio.AudioColumns.IS_NOTIFICATION, true);
                values.put(MediaStore.Audio.AudioColumns.IS_ALARM, false);
                values.put(MediaStore.Audio.AudioColumns.IS_MUSIC, false);

                // Chooses the media-store table from the path, so the insert goes to the table
                // that matches where the file lives.
                Uri uri = MediaStore.Audio.Media.getContentUriForPath(sourceFile.getAbsolutePath());
                // The Uri of the inserted row, not the file path, becomes the notification tone. The
                // insert gives null when it fails, e.g. the file already has a row; then nothing is
                // set and, as in the ringtone branch, the break skips the toast and dismiss.
                Uri newUri = adapter.context.getContentResolver().insert(uri, values);
                if (newUri == null) break;
                RingtoneManager.setActualDefaultRingtoneUri(adapter.context, RingtoneManager.TYPE_NOTIFICATION, newUri);
                Toast.makeText(adapter.context, "Ringtone set as message tone successfully", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
                break;
        }
    }
}
