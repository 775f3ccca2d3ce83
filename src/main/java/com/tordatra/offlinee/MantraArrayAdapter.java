/*
 * Adapter for the track list that fills each mantra_row with the image and the title at the same
 * index. ArrayAdapter keeps the titles and the count, and the images stay in a parallel array.
 */
package com.tordatra.offlinee;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/** Rows of the track list: the image and the title at the same index. */
public class MantraArrayAdapter extends ArrayAdapter<String> {
    /**
     * Must be at least as long as the titles, since getView indexes it by row position.
     */
    private final Integer[] images;

    public MantraArrayAdapter(Context context, String[] titles, Integer[] images) {
        super(context, R.layout.mantra_row, titles);
        this.images = images;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given, and sets both views every time, so a reused row
        // keeps no old content; position 2 shows images[2] with titles[2].
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.mantra_row, parent, false);
        ((ImageView) row.findViewById(R.id.rowImage)).setImageResource(images[position]);
        ((TextView) row.findViewById(R.id.rowTitle)).setText(getItem(position));
        return row;
    }
}
