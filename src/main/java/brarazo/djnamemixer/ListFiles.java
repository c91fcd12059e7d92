/*
 * Reads the mp3 files of one folder into a list and plays them through a single MediaPlayer owned
 * by the activity. loadFiles rebuilds files and a fresh adapter from the same array, so a list
 * position indexes directly into files, which the tap and long-press handlers rely on. A confirmed
 * delete removes the file and reloads the list, and playPause toggles the player and swaps its
 * button image. Back opens MainActivity and closes this screen, and onDestroy releases the player.
 */
package brarazo.djnamemixer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;

import adrt.ADRTLogCatReader;
import unnamed.FileListAdapter;

/**
 * Lists the mp3 files in DjNameMixerPlus on external storage. A tap plays a file, and a long press
 * deletes it after confirmation.
 */
public class ListFiles extends Activity {
	private ListView listView;
	/**
	 * Rebuilt by every loadFiles call; list position i is files[i] because the adapter's names are
	 * taken from this array in the same order.
	 */
	private File[] files;
	TextView playingSongName;
	Button playPauseButton;
	FileListAdapter adapter;
	/**
	 * Reused for every track: the tap handler resets it before loading a new file, and onDestroy
	 * releases it.
	 */
	final MediaPlayer mp = new MediaPlayer();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ADRTLogCatReader.onContext(this,"com.aide.ui");
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		Toast.makeText(this, "Long Press For Delete Song", Toast.LENGTH_LONG)
				.show();
		setContentView(R.layout.list_files);
		// Must follow setContentView, since loadFiles looks up the ListView, and precede the
		// listeners below, which are set on the ListView it assigns.
		loadFiles();

		// On Item Click Play
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int i,
					long id) {
				File file = files[i];
				String path = file.getPath();
				String songName = file.getName();

				playingSongName = (TextView) findViewById(R.id.playingSongName);
				playingSongName.setText(songName);

				playPauseButton = (Button) findViewById(R.id.playPause);
				// The button shows the pause image because playback starts right after.
				playPauseButton.setBackground(getResources().getDrawable(
						getResources().getIdentifier("@drawable/pause", null,
								getPackageName())));

				// reset returns the player to idle, which setDataSource needs when another file
				// was loaded before.
				mp.reset();
				try {
					mp.setDataSource(path);

					// prepare is synchronous, so the tap blocks until the file is ready; on
					// IOException the trace is printed and nothing plays, though the button
					// already shows pause.
					mp.prepare();

					mp.start();

				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		});

		// On Item Long Click Delete Or Nothing

		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					final int position, long id) {
				// AlertDialog for DeleteFile
				AlertDialog.Builder alt_bld = new AlertDialog.Builder(
						ListFiles.this);
				alt_bld.setMessage("Are You Sure Delete Song ?");
				alt_bld.setTitle("Delete File");
				alt_bld.setCancelable(true);
				alt_bld.setPositiveButton("yes",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int i) {
								File item = new File(String
										.valueOf(files[position]));
								// The result of delete is not checked; if it fails, loadFiles
								// finds the file again and it stays listed.
								item.delete();
								adapter.notifyDataSetChanged();
								// Reloading rebuilds files from disk, so positions match the
								// remaining files for the next tap or long press.
								loadFiles();
								dialog.dismiss();
							}
						})
						.setNegativeButton("NO",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
									}
								});
				AlertDialog alert = alt_bld.create();
				alert.show();
				// Returning true consumes the long press, so the tap handler does not also play
				// the file.
				return true;
			}

		});

	}

	private void loadFiles() {
		File posDir = new File(Environment.getExternalStorageDirectory() + "/DjNameMixerPlus/");
		if (!posDir.exists()) {
			posDir.mkdirs();
		}
		FileFilter fileFilter = new FileFilter() {
			@Override
			public boolean accept(File file) {
				// Only an exact .mp3 or .MP3 ending matches, so a name ending in .Mp3 is left out.
				return file.getPath().endsWith(".mp3")
						|| file.getPath().endsWith(".MP3");
			}
		};

		files = posDir.listFiles(fileFilter);
		// listFiles gives null when the folder cannot be read or made; list nothing then.
		if (files == null) files = new File[0];
		String[] fileList = new String[files.length];
		String[] pathList = new String[files.length];

		for (int i = 0; i < fileList.length; i++) {
			fileList[i] = files[i].getName();
			pathList[i] = files[i].getAbsolutePath();
		}

		listView = (ListView) findViewById(R.id.idListView);

		// A new adapter replaces the old one on every load, which is how a deletion shows in the
		// list.
		adapter = new FileListAdapter(this, fileList);
		adapter.notifyDataSetChanged();
		listView.setAdapter(adapter);
	}

	public void playPause(View view) {
		playPauseButton = (Button) findViewById(R.id.playPause);

		if (mp.isPlaying()) {
			mp.pause();
			playPauseButton.setBackground(getResources().getDrawable(
					getResources().getIdentifier("@drawable/play", null,
							getPackageName())));
		} else {
			// Resumes the paused track and switches the button back to the pause image.
			mp.start();
			playPauseButton.setBackground(getResources().getDrawable(
					getResources().getIdentifier("@drawable/pause", null,
							getPackageName())));
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// mp is released here and must not be used afterwards.
		mp.stop();
		mp.release();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		// Back always leads to MainActivity, whatever lies below in the back stack, and finish
		// removes this screen.
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}
}
