/*
 * Lists WordData records, showing only each record's word in the lblTstItem text view of the
 * test_item layout. Count, items and ids come from the itemList field, which the search text
 * listener replaces on each edit before calling notifyDataSetChanged, so the rows follow the
 * latest query.
 */
package com.vd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.vd.dto.WordData;
import com.vd.hindi_idioms_dictionary.R;

import java.util.List;

public class WordsAdapter extends ArrayAdapter<WordData> {

    private List<WordData> itemList;
    private Context context;

    public WordsAdapter(List<WordData> list, Context context) {
        super(context, R.layout.content_search_by_word, list);
        this.itemList = list;
        this.context = context;
    }


    public int getCount() {
        if (itemList != null)
            return itemList.size();
        return 0;
    }

    public WordData getItem(int position) {
        if (itemList != null)
            return itemList.get(position);
        return null;
    }

    /**
     * Ids come from WordData's hashCode, not from the database id held in the record.
     */
    public long getItemId(int position) {
        if (itemList != null)
            return itemList.get(position).hashCode();
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        // Inflate only when the list offers no view to recycle; the text view is found again on
        // every call.
        if (v == null) {
            LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.test_item, null);
        }

        final WordData item = itemList.get(position);

        final TextView textView = v.findViewById(R.id.lblTstItem);

        textView.setText(item.getWord());

        return v;
    }

    public List<WordData> getItemList() {
        return itemList;
    }

    public void setItemList(List<WordData> itemList) {
        this.itemList = itemList;
    }
}
