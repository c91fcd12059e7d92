/*
 * Lists existing .mp3 music files from the media store, after making the app's folders and copying
 * the "30" and "15" assets into its cache folder when missing. What a tap does depends on the
 * "activity" string extra of the launching intent. A caller containing "MainActivity" gets the
 * path stored as songPath in the "namemixer" preferences and Mixer is started. A caller containing
 * "Mixer" gets it stored as namePath and this screen closes. The adapter and SongClickListener1
 * share one list, so positions match rows.
 */
package brarazo.djnamemixer;

import android.app.ListActivity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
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

public class mp3List2 extends ListActivity
{

	public ArrayList<HashMap<String, String>> songs=new ArrayList<HashMap<String,String>>();
	
	 @Override
	    public void onCreate(Bundle savedInstanceState) 
	    {
		 
		  ADRTLogCatReader.onContext(this, "com.aide.ui");

		    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
			 	 		 WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		 super.onCreate(savedInstanceState);
		 
		 // This must run before setContentView, since window features cannot be requested once
		 // content has been added.
		 requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		 setContentView(R.layout.mp3list);

			File file = new File(Environment.getExternalStorageDirectory() + File.separator + "DjNameMixerPlus/");

			if (!file.exists()) {
				file.mkdirs();
			}

			File namesFolder = new File(Environment.getExternalStorageDirectory() + File.separator + "DjNameMixerPlus/MyNames");

			if (!namesFolder.exists()) {
				namesFolder.mkdirs();
			}
			
			// FileOutputStream does not create folders, so this folder must exist before the two
			// copies below.
			File cache = new File(Environment.getExternalStorageDirectory() + File.separator + "Android/data/brarazo.djnamemixer/cache");
			if (!cache.exists()) {
				cache.mkdirs();
			}

			
			File cache1 = new File(Environment.getExternalStorageDirectory() + File.separator + "Android/data/brarazo.djnamemixer/cache/30");
			// The asset is copied only when the target file is missing. An interrupted copy
			// deletes its partial file, so a later start copies it again.
			if (!cache1.exists()) {
				File out = new File(Environment.getExternalStorageDirectory() + File.separator + "Android/data/brarazo.djnamemixer/cache/30");
				try (InputStream in = getAssets().open("30");
						OutputStream outs = new FileOutputStream(out)) {

					// read returns -1 at the end of the asset, which ends the loop, and each write
					// covers only the len bytes just read.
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
			// Same copy as above, for the asset named "15".
			if (!cache2.exists()) {
				File out = new File(Environment.getExternalStorageDirectory() + File.separator + "Android/data/brarazo.djnamemixer/cache/15");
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
		 
		ArrayList<HashMap<String, String>> songList1=new ArrayList<HashMap<String,String>>();
		ContentResolver cr = getContentResolver();
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
       
        final StringBuffer sb = new StringBuffer();
        // The selection "is_music!= 0" keeps only music rows. The null projection returns every
        // column, and rows come back sorted by title.
        sb.append(MediaStore.Audio.Media.IS_MUSIC).append("!= 0");
 
        Cursor cur =  cr.query(uri, null, sb.toString(), null,MediaStore.Audio.Media.TITLE+" ASC");
        // A null or empty cursor skips the loop and leaves the list empty.
        if(cur != null && cur.getCount() > 0) 
        {		

	while(cur.moveToNext()) 
	{
		String path=cur.getString(cur.getColumnIndex(MediaStore.Audio.Media.DATA));
		String album=cur.getString(cur.getColumnIndex(MediaStore.Audio.Media.ALBUM));
		String artist=cur.getString(cur.getColumnIndex(MediaStore.Audio.Media.ARTIST));
		long duration=cur.getLong(cur.getColumnIndex(MediaStore.Audio.Media.DURATION));
		String title=cur.getString(cur.getColumnIndex(MediaStore.Audio.Media.TITLE)); 
		File myFile = new File(path);
		// Only paths ending in lowercase ".mp3" whose files still exist become rows.
		if (path.endsWith(".mp3") && myFile.exists()) 
		{
			String fname = path.substring(path.lastIndexOf("/") + 1);
			HashMap<String, String> song = new HashMap<String, String>();
			
			// Here the id holds the path, and title and artist come from the media store.
			// The empty prefix writes a null title or artist as the text "null".
			song.put("id", path);            
			song.put("title", "" + title);
            song.put("artist", "" + artist);
            // DURATION is in milliseconds. A row with no duration reads as 0 and shows "0:00".
            song.put("duration", formatDuration(duration));
	        song.put("songPath", path);
			       
			songList1.add(song);
		}	
	}
        }
	// The cursor is closed whether or not any rows were read.
	if (cur != null) cur.close();
	SongListAdapter adapter = new SongListAdapter(this, songList1);
	setListAdapter(adapter);	 
	
	SharedPreferences preferences = getApplicationContext().getSharedPreferences("appthreedplayer", 0);
	SharedPreferences.Editor editor = preferences.edit();
	// playsongid, default 0, is taken as a position in the title-sorted list and scrolled to.
	int songplay=preferences.getInt("playsongid", 0);
	
	ListView lv = getListView();
	lv.setSelection(songplay);
	lv.setOnItemClickListener(new SongClickListener1(this,songList1));
	
	          
} 

	
	/**
	 * Example: 185000 ms is 0 h, 3 min, 5 s, giving "3:05". Seconds are padded to two digits but
	 * minutes are not, and hours show only above zero, so 3725000 ms gives "1:2:05".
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
	 * Holds the same list the adapter shows, so the clicked position indexes the tapped row.
	 */
	class SongClickListener1 implements AdapterView.OnItemClickListener 
	{
		/** The activity. */
		private final Context activity;	
		private final ArrayList songs1;
		SongClickListener1(Context activity,ArrayList songs) {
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
				// The launching intent must have extras carrying "activity", and its text decides
				// which branch runs. The two checks are separate ifs, so a value containing
				// neither word does nothing and the screen stays open.
				String caller=mp3List2.this.getIntent().getExtras().getString("activity");
				if(caller.contains("MainActivity"))
				{
					Intent intent=new Intent(mp3List2.this,Mixer.class);

					// songIndex is the position in this filtered, title-sorted list, not a media
					// store id.
					intent.putExtra("songIndex", position);
					SharedPreferences.Editor pref=mp3List2.this.getSharedPreferences("namemixer", 0).edit();
					pref.putString("songPath", path);
					// commit writes synchronously, so the path is saved before Mixer starts.
					pref.commit();

					// RESULT_OK is set with no data, because the chosen path travels through
					// preferences instead.
					mp3List2.this.setResult(RESULT_OK);		
				
					mp3List2.this.startActivity(intent);
					mp3List2.this.finish();
				}
				if(caller.contains("Mixer")) 
				{
					SharedPreferences.Editor pref=mp3List2.this.getSharedPreferences("namemixer", 0).edit();
					pref.putString("namePath", path);
					pref.commit();
					mp3List2.this.setResult(RESULT_OK);
					mp3List2.this.finish();
					// Passing zero for both animations removes the closing transition.
					mp3List2.this.overridePendingTransition(0,0);
					mp3List2.this.finish();
				}
			}
	}
			
}
