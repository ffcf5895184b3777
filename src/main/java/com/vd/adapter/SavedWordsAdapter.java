/*
 * Shows a list of plain strings, one per row, each in the lblTstItem text view of the test_item
 * layout. Count, items and ids are read from the itemList field, so a list given to setItemList
 * appears after notifyDataSetChanged.
 */
package com.vd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.vd.hindi_idioms_dictionary.R;

import java.util.List;

public class SavedWordsAdapter extends ArrayAdapter<String> {

    private List<String> itemList;
    private Context context;

    public SavedWordsAdapter(List<String> list, Context context) {
        super(context, R.layout.content_saved_words, list);
        this.itemList = list;
        this.context = context;
    }


    public int getCount() {
        if (itemList != null)
            return itemList.size();
        return 0;
    }

    public String getItem(int position) {
        if (itemList != null)
            return itemList.get(position);
        return null;
    }

    /**
     * Ids are String hash codes, so duplicate strings share the same id.
     */
    public long getItemId(int position) {
        if (itemList != null)
            return itemList.get(position).hashCode();
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        // A recycled row is reused as it is and only a missing one is inflated; no holder is kept,
        // so the text view is looked up again on every call.
        if (v == null) {
            LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.test_item, null);
        }

        final String item = itemList.get(position);

        final TextView textView = v.findViewById(R.id.lblTstItem);

        textView.setText(item);

        return v;
    }

    public List<String> getItemList() {
        return itemList;
    }

    public void setItemList(List<String> itemList) {
        this.itemList = itemList;
    }
}
