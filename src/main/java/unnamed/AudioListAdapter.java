/*
 * Binds a list of audio file paths to rows, and each row offers a menu, share, delete and player
 * action for its own position. The menu goes to MenuItemClickListener, which calls back into the
 * private dialogs through the static invoke helpers at the end. The player dialog plays the file
 * with the MediaPlayer held in the player field. It refreshes its labels and seek bar every 100 ms
 * through a Runnable posted on a Handler, and that Runnable reads the player and view fields set
 * by the most recent showPlayerDialog call. Deleting removes both the file on disk and its list
 * entry.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import brarazo.djnamemixer.R;

public class AudioListAdapter extends BaseAdapter
{
    public ArrayList<String> files;
    public Context context;
    /**
     * getView reassigns these row view fields on every bind, so they point at the last bound row;
     * the click listeners rely on the captured position instead.
     */
    ImageView fileIconView,shareButton,deleteButton,ringtoneButton;
    TextView fileNameView;
    /**
     * The dialog views below are set by showPlayerDialog and read by progressUpdater on every
     * tick.
     */
    TextView closeView;
    TextView totalDurationView;
    TextView currentDurationView;
    SeekBar progressBar;
    /**
     * Built with no looper argument, so it posts to the looper of the thread that constructs the
     * adapter, where progressUpdater then runs.
     */
    private Handler handler = new Handler();
    private TimeFormatter formatter = new TimeFormatter();
    /**
     * Each showPlayerDialog call replaces this with a new instance, and progressUpdater always
     * reads whatever is stored here.
     */
    MediaPlayer player = new MediaPlayer();

    /**
     * MenuItemClickListener matches these labels by lowercased text, so renaming one stops its
     * branch from running.
     */
    private String[] menuItems = new String[]{"Play",
            "Make Default Ringtone", "Assign To Contact", "Set As Message Tone"
    };
    public AudioListAdapter(ArrayList<String> files, Context context)
    {
        this.files = files;
        this.context = context;
    }

    @Override
    public int getCount()
    {
        return files.size();
    }

    @Override
    public Object getItem(int position)
    {
        return files.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given and inflates a new one only when convertView is
        // null.
        if (convertView==null)convertView= LayoutInflater.from(context).inflate(R.layout.mycreation_list_item,null);
        fileIconView = (ImageView)convertView.findViewById(R.id.ivFileIcon);
        shareButton=(ImageView)convertView.findViewById(R.id.ivShare);
        deleteButton=(ImageView)convertView.findViewById(R.id.ivDelete);
        fileNameView=(TextView)convertView.findViewById(R.id.tvFileName);
        ringtoneButton=(ImageView)convertView.findViewById(R.id.ivSetAsRingtone);
        // Shows only the last path segment, e.g. "/music/mix.mp3" is shown as "mix.mp3".
        fileNameView.setText(new File(files.get(position)).getName());

        fileIconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each bind creates a listener that carries this row's position, so the chosen
                // menu item acts on the row that was tapped.
                new AlertDialog.Builder(context).setItems(menuItems, new MenuItemClickListener(AudioListAdapter.this, position)).show();
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShareDialog(position);
            }
        });


        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDeleteDialog(position);
            }
        });


        ringtoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This icon opens the player dialog, not a ringtone action.
                showPlayerDialog(position);
            }
        });
        return convertView;
    }

    private void showPlayerDialog(int position) {
        // The new player is stored in the field so progressUpdater can read it, and the final
        // local copy keeps the listeners below tied to this dialog's player even if the field is
        // replaced later.
        player =new MediaPlayer();
        final MediaPlayer mediaPlayer=player;
        final Dialog dialog=new Dialog(context);
        // The feature must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.play_audio_in_dialog);
        // Back cannot dismiss the dialog, so the close view is the one path that stops the ticks
        // and releases the player.
        dialog.setCancelable(false);


        WindowManager.LayoutParams lp=new WindowManager.LayoutParams();
        // Copies the current window attributes first, so only width, height and gravity change
        // when they are set back.
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width=WindowManager.LayoutParams.MATCH_PARENT;
        lp.height=WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity=Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);

        progressBar=(SeekBar) dialog.findViewById(R.id.songProgressBar);
        fileNameView=(TextView)dialog.findViewById(R.id.tvFileName);
        closeView=(TextView)dialog.findViewById(R.id.tvClose);
        totalDurationView=(TextView)dialog.findViewById(R.id.tvsongTotalDurationLabel);
        currentDurationView=(TextView)dialog.findViewById(R.id.tvsongCurrentDurationLabel);
        // The title comes from AppConstants.selectedPaths at the same index, so that list must
        // hold at least position + 1 entries or get throws.
        fileNameView.setText(new File(AppConstants.selectedPaths.get(position)).getName());


        // The first tick runs at least 100 ms later on the handler's looper, and the catch below
        // removes it if the file cannot be prepared.
        startProgressUpdates();

        //Prepare For Music Playing
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        Uri myUri=Uri.parse(files.get(position));
        try {
            mediaPlayer.setDataSource(context, myUri);
            // prepare is synchronous and returns only when the player is ready to start, or
            // throws.
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            // The file cannot be played: stop the ticks started above and show no dialog.
            handler.removeCallbacks(progressUpdater);
            mediaPlayer.release();
            return;
        }
        mediaPlayer.start();

        //Calculate Total Duration
        int totalDuration = mediaPlayer.getDuration();
        long currentDuration = mediaPlayer.getCurrentPosition();

        // Displaying Total Duration time
        totalDurationView.setText(""+formatter.formatDuration(totalDuration));
        // Displaying time completed playing
        currentDurationView.setText(""+formatter.formatDuration(currentDuration));

        //Handle SeekBar Event
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops the ticks while the user drags, so progressUpdater does not pull the thumb
                // back to the playing position.
                handler.removeCallbacks(progressUpdater);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                handler.removeCallbacks(progressUpdater);
                int totalDuration = mediaPlayer.getDuration();
                // Example: progress 50 on a 200000 ms track becomes 200 s, then 100 s, then 100000
                // ms.
                int currentPosition = formatter.getSeekPosition(seekBar.getProgress(), totalDuration);

                // forward or backward to certain seconds
                mediaPlayer.seekTo(currentPosition);

                // update timer progressBar again
                startProgressUpdates();
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }
        });

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes pending ticks before release, so no tick reads a released player.
                handler.removeCallbacks(progressUpdater);
                // stop and reset run only while playing, and release runs in every case.
                if (mediaPlayer.isPlaying()){
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                }
                mediaPlayer.release();
                dialog.dismiss();
            }
        });
        dialog.create();
        dialog.show();
    }

    private void showDeleteDialog(final int position) {
        AlertDialog.Builder ab=new AlertDialog.Builder(context);
        ab.setTitle("Confirm Delete...");
        ab.setMessage("Are you sure you want delete this?");
        ab.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //Delete Item
                File selectedFile = new File(files.get(position));
                if (selectedFile.exists()) {
                    selectedFile.delete();
                }
                // Later rows shift down by one, and notifyDataSetChanged rebinds them so their
                // listeners capture the new positions.
                files.remove(position);
                notifyDataSetChanged();
                if (files.size()==0)
                    Toast.makeText(context, "No Song Found..", Toast.LENGTH_LONG).show();
            }
        });

        ab.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //Cancel
                dialog.cancel();
            }
        });
        ab.show();
    }

    private void showShareDialog(final int position) {
        AlertDialog.Builder ab=new AlertDialog.Builder(context);
        ab.setTitle("Confirm Share...");
        ab.setMessage("Are you sure you want Share this?");
        ab.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //Invoke Share
                shareFile(AppConstants.appName+" Created By : "+AppConstants.playStoreUrl,files.get(position));
            }
        });

        ab.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //Cancel
                dialog.cancel();
            }
        });
        ab.show();
    }

    public void shareFile(final String text, String Filepath) {

        // Scans the path first and builds the share intent only in the completion callback, using
        // the Uri that the scan reports.
        MediaScannerConnection.scanFile(context, new String[]{Filepath}, null, new MediaScannerConnection.OnScanCompletedListener() {
            public void onScanCompleted(String path, Uri uri) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("audio/*");
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, text);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                context.startActivity(Intent.createChooser(shareIntent, "Share Audio"));
            }
        });
    }

    public  void startProgressUpdates() {
        // Posts one tick, and each tick reposts itself every 100 ms until removeCallbacks; callers
        // remove pending ticks first so two chains never run together.
        handler.postDelayed(progressUpdater, 100);
    }

    private Runnable progressUpdater=new Runnable()
    {
        @Override
        public void run()
        {
            long totalDuration=player.getDuration();
            long currentDuration=player.getCurrentPosition();
            totalDurationView.setText(""+formatter.formatDuration(totalDuration));
            currentDurationView.setText(""+formatter.formatDuration(currentDuration));

            // Example: 30 s played of 120 s gives progress 25.
            int progress=formatter.getProgressPercent(currentDuration, totalDuration);
            progressBar.setProgress(progress);
            handler.postDelayed(this,100);
        }
    };

    private void openRingtoneEditor(Uri uri) {
        try {
            Intent intent = new Intent(Intent.ACTION_EDIT, uri);
            // Targets an explicit activity in another package; if it cannot be started, the
            // exception is caught and only logged.
            intent.setClassName("deluxapp.ringtonemaker", "deluxapp.ringtonemaker.Activity.ChooseContactActivity");

            ((Activity)context).startActivityForResult(intent, 1);
        } catch (Exception e) {
            Log.e("Ringdroid", "Couldn't open Choose Contact window");
        }
    }

    /**
     * These static helpers give MenuItemClickListener access to the adapter's private menu array
     * and dialogs.
     */
    public static String[] getMenuItems(AudioListAdapter adapter){
        return adapter.menuItems;
    }

    public static void invokeRingtoneEditor(AudioListAdapter adapter, Uri uri){
        adapter.openRingtoneEditor(uri);
    }

    public static void invokePlayerDialog(AudioListAdapter adapter, int position) {
        adapter.showPlayerDialog(position);
    }

    public static void invokeDeleteDialog(AudioListAdapter adapter, int position) {
        adapter.showDeleteDialog(position);
    }

    public static void invokeShareDialog(AudioListAdapter adapter, int position) {
        adapter.showShareDialog(position);
    }
}
