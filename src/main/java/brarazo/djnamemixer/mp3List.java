/*
 * Serves as a track picker. onCreate makes the app's folders, copies two bundled assets into the
 * cache folder, and queries the media store for music rows sorted by title, keeping existing .mp3
 * files as rows. The SongListAdapter and SongClickListener hold the same list, so a tapped
 * position maps to its row. A tap hands that row's songPath back to the caller and closes the
 * screen.
 */
package brarazo.djnamemixer;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

import adrt.ADRTLogCatReader;
import unnamed.SongListAdapter;

/**
 * Lists the MP3 files known to the media store. It also copies the assets "30" and "15" into the
 * app cache folder once. Rows carry a blank id and the media store's title and artist.
 */
public class mp3List extends ListActivity
{

	private Object previousValue;
	public ArrayList<HashMap<String, String>> songs=new ArrayList<HashMap<String,String>>();
	
	 @Override
	    public void onCreate(Bundle savedInstanceState) 
	    {
		   ADRTLogCatReader.onContext(this, "com.aide.ui");

		    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
			 	 		 WindowManager.LayoutParams.FLAG_FULLSCREEN);    	
		 super.onCreate(savedInstanceState);
		 
		 // This must run before setContentView, because Android refuses window features once
		 // content has been added.
		 this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		 setContentView(R.layout.mp3list);
		 
		 File file = new File(Environment.getExternalStorageDirectory()
					+ File.separator + "DjNameMixerPlus/");

			if (!file.exists()) {
				file.mkdirs();
			}

			File namesFolder = new File(Environment.getExternalStorageDirectory()
					+ File.separator + "DjNameMixerPlus/MyNames");

			if (!namesFolder.exists()) {
				namesFolder.mkdirs();
			}

			// FileOutputStream does not create parent folders, so this folder must exist before
			// the copies below. Otherwise they throw and fall into their catch.
			File cache = new File(Environment.getExternalStorageDirectory() + File.separator + "Android/data/brarazo.djnamemixer/cache");
			
			if (!cache.exists()) {
				cache.mkdirs();
			}

			// The asset is copied only when the target is missing. A copy that stops partway
			// deletes its file, so a later start copies it again, and the screen loads without
			// the file.
			File cache1 = new File(Environment.getExternalStorageDirectory()
					+ File.separator + "Android/data/brarazo.djnamemixer/cache/30");
			if (!cache1.exists()) {
				File out = new File(Environment
						.getExternalStorageDirectory()
						+ File.separator + "Android/data/brarazo.djnamemixer/cache/30");
				// try-with-resources closes both streams on success and on error, and the output
				// is closed before the catch deletes the file.
				try (InputStream in = getAssets().open("30");
						OutputStream outs = new FileOutputStream(out)) {

					// Copies in 1024-byte chunks. read returns -1 at the end of the asset, which
					// ends the loop, and each write covers only the len bytes just read.
					byte[] bufs = new byte[1024];
					int len;
					while ((len = in.read(bufs)) > 0) {
						outs.write(bufs, 0, len);
					}

				} catch (IOException e) {
					out.delete();
				}
			}

	        File cache2 = new File(Environment.getExternalStorageDirectory() + File.separator + "Android/data/brarazo.djnamemixer/cache/15");
			if (!cache2.exists()) {
				File out = new File(Environment
						.getExternalStorageDirectory()
						+ File.separator + "Android/data/brarazo.djnamemixer/cache/15");
				try (InputStream in = getAssets().open("15");
						OutputStream outs = new FileOutputStream(out)) {

					byte[] bufs = new byte[1024];
					int len;
					while ((len = in.read(bufs)) > 0) {
						outs.write(bufs, 0, len);
					}

				} catch (IOException e) {
					out.delete();
				}
			}
			
		 
		// Rows go into this local list, not the songs field. The adapter and the click listener
		// both hold this list.
		ArrayList<HashMap<String, String>> songList1=new ArrayList<HashMap<String,String>>();
		
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
 
        final StringBuffer sb = new StringBuffer();
        // Builds the selection "is_music!= 0", so only rows the media store flags as music come
        // back. The null projection returns every column.
        sb.append(MediaStore.Audio.Media.IS_MUSIC).append("!= 0");
 
        final String[] projection = null; 
 
        // Sorting by TITLE ascending fixes the list order, and with it the positions used for
        // playsongid and for clicks.
        Cursor cur = getContentResolver().query(uri, projection, sb.toString(), null,
                MediaStore.Audio.Media.TITLE + " ASC");  

        // A null cursor, or one with no rows, skips the loop and leaves the list empty.
        if(cur != null && cur.getCount() > 0) {		

	while(cur.moveToNext()) {

		String path=cur.getString(cur.getColumnIndex(MediaStore.Audio.Media.DATA)); 
		String album=cur.getString(cur.getColumnIndex(MediaStore.Audio.Media.ALBUM)); 
		String artist=cur.getString(cur.getColumnIndex(MediaStore.Audio.Media.ARTIST)); 
		long duration=cur.getLong(cur.getColumnIndex(MediaStore.Audio.Media.DURATION)); 
		String title=cur.getString(cur.getColumnIndex(MediaStore.Audio.Media.TITLE)); 
		
		File myFile = new File(path);
		// The suffix test is case-sensitive, so a path ending in ".MP3" is skipped. A path whose
		// file is no longer on disk is skipped too.
		if (path.endsWith(".mp3") && myFile.exists()) {
			String fname = path.substring(path.lastIndexOf("/") + 1);
			HashMap<String, String> song = new HashMap<String, String>();
			String data = "";
			
			
			
			// The id value is an empty string, so that field shows blank.
			// previousValue only receives put's return value.
			previousValue = song.put("id", data);            
			previousValue = song.put("title", title);
            previousValue = song.put("artist", artist);
            // DURATION is in milliseconds. A row with no duration reads as 0 and shows "0:00".
            previousValue = song.put("duration", formatDuration(duration));
	        previousValue = song.put("songPath", path);
			         
			songList1.add(song);
			
		}	
	}
        }
	// The cursor is closed once its rows have been copied into maps, whether or not there were
	// any.
	if (cur != null) cur.close();
	
	SongListAdapter adapter = new SongListAdapter(this, songList1);
	setListAdapter(adapter);	                
	SharedPreferences preferences = getApplicationContext().getSharedPreferences("appthreedplayer", 0);
	SharedPreferences.Editor editor = preferences.edit();
	// The stored playsongid, default 0, is used as a position to scroll to in the title-sorted,
	// filtered list.
	int songplay=preferences.getInt("playsongid", 0);	                   
	ListView lv = getListView();
	lv.setSelection(songplay);		            
	lv.setOnItemClickListener(new SongClickListener(this,songList1));

	            
}  

	
	/**
	 * Splits milliseconds into hours, minutes and seconds. Only the seconds are zero-padded, and
	 * hours appear only above zero. For example, 185000 ms is 0 h, 3 min, 5 s, giving "3:05";
	 * 3725000 ms is 1 h, 2 min, 5 s, giving "1:2:05".
	 */
	public static String formatDuration(long millis) {
        int hours = (int) (millis / (1000 * 60 * 60));
        int minutes = (int) ((millis % (1000 * 60 * 60)) / (1000 * 60));
        int seconds = (int) (((millis % (1000 * 60 * 60)) % (1000 * 60)) / 1000);
        String hourString = "";
        if (hours > 0)
        	hourString = hours + ":";
        String secondString = (seconds < 10) ? "0" + seconds : "" + seconds;
        return hourString + minutes + ":" + secondString;
	}
	
	/**
	 * Maps a tapped position back to its row in the list the adapter shows.
	 */
	class SongClickListener implements AdapterView.OnItemClickListener 
	{
		/** The activity. */
		private final mp3List activity;	
		private final ArrayList songs1;
		SongClickListener(mp3List activity,ArrayList songs) {
				this.activity = activity;			
				this.songs1=songs;
			}

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) 
			{
				HashMap<String, String> song = (HashMap<String, String>) songs1
						.get(position);			
				
				String path = song.get("songPath");
				ProgressDialog.show(activity, "Loading", "Wait");
				// The result is set before finish, so the caller receives RESULT_OK with the path
				// under "url".
				activity.setResult(RESULT_OK, new Intent().putExtra("url", path));
				activity.finish();
			}
	}
			
}
