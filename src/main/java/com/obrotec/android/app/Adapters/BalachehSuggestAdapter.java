/*
 * Feeds balacheh suggestions to an autocomplete view through a custom Filter. The adapter keeps
 * three lists: every item sorted by ascending links count, the list currently shown, and a scratch
 * list reused by each filter run. getCount, getItem and getView read only the shown list. The
 * filter matches on the lowercased name or on the raw title, and publishResults replaces the shown
 * list and refreshes. findBalachehPosition looks up an index in the shown list.
 */
package com.obrotec.android.app.Adapters;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.obrotec.android.app.Models.Balacheh;
import com.obrotec.android.app.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BalachehSuggestAdapter extends ArrayAdapter<Balacheh> {

    private static final String TAG = BalachehSuggestAdapter.class.getSimpleName();

    private final Context mContext;
    private final int mLayoutResourceId;
    /**
     * Full set that each filter run searches; it is never changed after construction.
     */
    private final List<Balacheh> mBalachehsAll;
    /**
     * Items currently shown; only publishResults changes it after construction.
     */
    private final List<Balacheh> mBalachehs;
    private final List<Balacheh> mBalachehsSuggestion;

    public BalachehSuggestAdapter(Context context, int resource, List<Balacheh> objects) {
        super(context, resource, objects);

        mContext = context;
        mLayoutResourceId = resource;
        mBalachehsAll = new ArrayList<Balacheh>(objects);
        // Sorts by ascending links count, so counts 5, 2, 9 give 2, 5, 9. A null count throws
        // NullPointerException on intValue.
        Collections.sort(mBalachehsAll, new Comparator<Balacheh>() {
            @Override
            public int compare(Balacheh lhs, Balacheh rhs) {
                return Integer.compare(lhs.getLinksCount().intValue(), rhs.getLinksCount().intValue());
            }
        });
        mBalachehs = new ArrayList<Balacheh>(mBalachehsAll);
        mBalachehsSuggestion = new ArrayList<Balacheh>();

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, since convertView is not reused. The context must
        // be an Activity, or the cast throws.
        View row = ((Activity) getContext()).getLayoutInflater()
                .inflate(R.layout.balacheh_suggest_item, parent, false);
        TextView textView = (TextView) row.findViewById(R.id.balacheh_suggest_item_farsi);
        textView.setText(getItem(position).getTitle());
        textView = (TextView) row.findViewById(R.id.balacheh_suggest_item_english);
        textView.setText(getItem(position).getName());
        return row;
    }

    @Override
    public int getCount() {
        return mBalachehs.size();
    }

    @Override
    public Balacheh getItem(int position) {
        return mBalachehs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so ids change whenever the filter changes the list.
        return position;
    }

    @Override
    public Filter getFilter() {

        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                // One list is reused for every filter run and cleared at its start; results.values
                // gets a copy, so publishResults on the UI thread never reads the list being
                // filled.
                mBalachehsSuggestion.clear();
                Log.d("FILTER RESULTS", "INSIDE PERFORMFILTERING");
                FilterResults filterResults;

                if (constraint != null && constraint.length() > 0) {
                    for (Balacheh b : mBalachehsAll) {
                        // Names are compared lowercased, so "Tec" matches "obrotec". Titles are
                        // compared as typed, with no case change.
                        if (b.getName().toLowerCase().contains(constraint.toString().toLowerCase()) ||
                                b.getTitle().contains(constraint.toString())) {
                            mBalachehsSuggestion.add(b);
                        }
                    }
                    filterResults = new FilterResults();
                    filterResults.values = new ArrayList<Balacheh>(mBalachehsSuggestion);
                    filterResults.count = mBalachehsSuggestion.size();
                } else {
                    filterResults = new FilterResults();
                    mBalachehsSuggestion.addAll(mBalachehsAll);
                    //return mBalachehsAll results
                    filterResults.values = new ArrayList<Balacheh>(mBalachehsSuggestion);
                    filterResults.count = mBalachehsSuggestion.size();
                }

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                Log.d("FILTER RESULTS", "publishResults");

                // The shown list is cleared before refilling, so a non-empty constraint with no
                // matches leaves it empty.
                mBalachehs.clear();

                if (results != null && results.count > 0) {
                    List<?> result = (List<?>) results.values;
                    for (Object object : result) {
                        if (object instanceof Balacheh) {
                            mBalachehs.add((Balacheh) object);
                        }
                    }
                } else if (constraint == null || constraint.length() == 0) {
                    //no filter, add entire original list back in
                    mBalachehs.addAll(mBalachehsAll);
                }

                notifyDataSetChanged();
            }
        };
    }

    /**
     * Searches only the shown list and ignores case. A name that exists but is filtered out throws
     * BalachehNotFoundException.
     */
    public int findBalachehPosition(String name) throws BalachehNotFoundException {
        for (int i = 0; i < mBalachehs.size(); i++) {
            if (mBalachehs.get(i).getName().equalsIgnoreCase(name)) {
                return i;
            }
        }
        throw new BalachehNotFoundException();
    }

    /**
     * An inner class, so each instance is tied to an adapter instance; it is thrown without a
     * message.
     */
    public class BalachehNotFoundException extends Exception {
    }

}
