/*
 * Binds a list of Dictionary entries to list rows, each showing a name, a description and an image
 * fetched from a URL. Counts, items and ids come from the adapter's own itemList field rather than
 * from the ArrayAdapter's internal copy, so a list swapped in through setItemList and followed by
 * notifyDataSetChanged is what the rows show.
 */
package com.vd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;
import com.vd.dto.Dictionary;
import com.vd.hindi_idioms_dictionary.R;

import java.util.List;

public class OtherDictionariesAdapter extends ArrayAdapter<Dictionary> {

    /**
     * Source for count, items and rows; setItemList can replace it at any time.
     */
    private List<Dictionary> itemList;
    private Context context;

    public OtherDictionariesAdapter(List<Dictionary> list, Context context) {
        super(context, R.layout.activity_other_dictionaries, list);
        this.itemList = list;
        this.context = context;
    }


    public int getCount() {
        if (itemList != null)
            return itemList.size();
        return 0;
    }

    public Dictionary getItem(int position) {
        if (itemList != null)
            return itemList.get(position);
        return null;
    }

    /**
     * The id is the entry's hashCode, so whether it stays stable depends on how Dictionary defines
     * hashCode.
     */
    public long getItemId(int position) {
        if (itemList != null)
            return itemList.get(position).hashCode();
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        final Dictionary item = itemList.get(position);

        // A row is inflated only when no recycled view is offered; its three child views are
        // looked up once and kept in a ViewHolder tag, so recycled rows skip findViewById.
        if (convertView == null) {
            LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = vi.inflate(R.layout.other_dictionaries_item, null);
            viewHolder = new ViewHolder();

            viewHolder.p_Name = convertView.findViewById(R.id.appName);
            viewHolder.p_Desc = convertView.findViewById(R.id.appDesc);
            viewHolder.p_Image = convertView.findViewById(R.id.listImage);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.p_Name.setText(item.getAppName());
        viewHolder.p_Desc.setText(item.getDesc());

        // SmartImageView loads the picture from this URL itself.
        viewHolder.p_Image.setImageUrl(item.getAppImageUrl());

        return convertView;
    }

    public List<Dictionary> getItemList() {
        return itemList;
    }

    public void setItemList(List<Dictionary> itemList) {
        this.itemList = itemList;
    }

    public static class ViewHolder {
        TextView p_Name, p_Desc;
        SmartImageView p_Image;
    }
}
