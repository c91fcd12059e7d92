/*
 * Shows .mp3 music rows from the media store in the list1 ListView. Before that it makes the app's
 * folders and copies the "30" and "15" assets into its cache folder when they are missing. Rows
 * are appended to the songs field, which the SongListAdapter then shows, and durations are
 * formatted by mp3List.formatDuration. No item click listener is set on the list here.
 */
package brarazo.djnamemixer;

import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.WindowManager;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

import unnamed.BaseActivity;
import unnamed.SongListAdapter;

public class mp3list1 extends BaseActivity
{
	final String sdcardPath = new String("/mnt/sdcard/");
    public ArrayList<HashMap<String, String>> songs=new ArrayList<HashMap<String,String>>();

    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
	 super.onCreate(savedInstanceState);	 
	 setContentView(R.layout.mp3list1);
	 // The flags are set after setContentView here. The fullscreen flag can be changed at any
	 // time, unlike window features.
	 getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
			 	 		 WindowManager.LayoutParams.FLAG_FULLSCREEN); 
	 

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

		// FileOutputStream does not create folders, so this folder must exist before the copies
		// below, or they fail into their catch.
		File cache = new File(Environment.getExternalStorageDirectory()
				+ File.separator + "Android/data/brarazo.djnamemixer/cache");

		if (!cache.exists()) {
			cache.mkdirs();
		}

		// The asset is copied only when the target is missing. An IO error deletes the partial
		// file, so a later start copies it again, and the screen loads without the file.
		File cache1 = new File(Environment.getExternalStorageDirectory()
				+ File.separator + "Android/data/brarazo.djnamemixer/cache/30");
		if (!cache1.exists()) {
			File out = new File(Environment
					.getExternalStorageDirectory()
					+ File.separator + "Android/data/brarazo.djnamemixer/cache/30");
			try (InputStream in = getAssets().open("30");
					OutputStream outs = new FileOutputStream(out)) {

				// Copies 1024 bytes at a time until read returns -1, and each write uses only the
				// len bytes just read.
				byte[] bufs = new byte[1024];
				int len;
				while ((len = in.read(bufs)) > 0) {
					outs.write(bufs, 0, len);
				}

			} catch (IOException e) {
				out.delete();
			}
		}

        File cache2 = new File(Environment.getExternalStorageDirectory()
				+ File.separator + "Android/data/brarazo.djnamemixer/cache/15");
		// Same copy for "15", writing straight to cache2 and deleting it on an IO error.
		if (!cache2.exists()) {
			try (InputStream in = getAssets().open("15");
					OutputStream outs = new FileOutputStream(cache2)) {

				byte[] bufs = new byte[1024];
				int len;
				while ((len = in.read(bufs)) > 0) {
					outs.write(bufs, 0, len);
				}

			} catch (IOException e) {
				cache2.delete();
			}
		}
		
		

        ContentResolver cr = getContentResolver();
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        final StringBuffer sb = new StringBuffer();
        // The selection keeps only rows flagged as music. The null projection returns every
        // column, and rows are sorted by title.
        sb.append(MediaStore.Audio.Media.IS_MUSIC).append("!= 0");
        final String[] projection = null;
       
        Cursor cur = cr.query(uri, projection, sb.toString(), null,
            MediaStore.Audio.Media.TITLE + " ASC");  
        
  // A null or empty cursor adds no rows.
  if(cur != null && cur.getCount() > 0)
  {		
	while(cur.moveToNext()) 
	{		
				String path=cur.getString(cur.getColumnIndex(MediaStore.Audio.Media.DATA));
				String album=cur.getString(cur.getColumnIndex(MediaStore.Audio.Media.ALBUM));
				String artist=cur.getString(cur.getColumnIndex(MediaStore.Audio.Media.ARTIST));
				long duration=cur.getLong(cur.getColumnIndex(MediaStore.Audio.Media.DURATION));
				String title=cur.getString(cur.getColumnIndex(MediaStore.Audio.Media.TITLE));
				// Rows are kept on the case-sensitive ".mp3" suffix alone, and whether the file
				// still exists is not checked.
				if (path.endsWith(".mp3"))
				{
					HashMap<String, String> song = new HashMap<String, String>();
					String data = "";				
					song.put("id",data);
                    song.put("title", title);
                    song.put("artist", artist);
		            // The empty prefix leaves values such as "3:05". A row with no DURATION reads as 0
		            // and shows "0:00".
		            song.put("duration",data+mp3List.formatDuration(duration));
					song.put("songPath", path);
					// Rows go into the songs field, which belongs to this activity instance and
					// starts out empty with it.
					songs.add(song);
					}
				
	}
  }
	// The cursor is closed once rows are read, whether or not there were any.
	if (cur != null) cur.close();
	 SongListAdapter adapter = new SongListAdapter(this, songs);
	 
	 SharedPreferences preferences = getApplicationContext().getSharedPreferences("appthreedplayer", 0);
	 			   	SharedPreferences.Editor editor = preferences.edit();
		            int songplay=preferences.getInt("playsongid", 0);
		            
		           
	            
	ListView lv = (ListView) findViewById(R.id.list1);         
	// The adapter is attached to list1 from the layout, since this activity is not a ListActivity.
	lv.setAdapter(adapter);
		    
	}  

}
