/*
 * Adapts a list of string maps to rows of the platform two-line item layout, reusing a recycled
 * row when the ListView passes one. The list is stored, not copied, so count and rows follow the
 * caller's list as it stands at each call.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One row per song map: the file name from "songPath" above its "title", "artist" and "duration"
 * values, which show blank where the caller left them blank.
 */
public class SongListAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<HashMap<String, String>> songs;

    public SongListAdapter(Context context, ArrayList<HashMap<String, String>> songs) {
        this.context = context;
        this.songs = songs;
    }

    @Override
    public int getCount() {
        return songs.size();
    }

    @Override
    public Object getItem(int position) {
        return songs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id changes when an earlier item is inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only when nothing is recycled; a recycled row already has text1 and text2.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        // For a path like /sdcard/a.mp3 the first line shows a.mp3; a path without a slash shows
        // whole, since lastIndexOf gives -1. An absent title, artist or duration prints as null.
        HashMap<String, String> song = songs.get(position);
        String path = song.get("songPath");
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(path.substring(path.lastIndexOf("/") + 1));
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(song.get("title") + "  " + song.get("artist") + "  " + song.get("duration"));
        return convertView;
    }
}
