/*
 * Feeds a ListView with plain text rows, one per school name, using the platform's single-line
 * item layout and reusing recycled rows.
 */
package com.example.flashwhite.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * One school name a row.
 */
public class SchoolNameListAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Starts empty, so the list shows no rows before setData is called.
     */
    private List<String> schoolNames = new ArrayList<>();

    public SchoolNameListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself, not a copy; rows read from it whenever they are next bound.
     */
    public void setData(List<String> schoolNames) {
        this.schoolNames = schoolNames;
    }

    @Override
    public int getCount() {
        return schoolNames.size();
    }

    @Override
    public Object getItem(int position) {
        return schoolNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // simple_list_item_1 has a TextView as its root, which is why the row is cast straight to
        // TextView below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(schoolNames.get(position));
        return convertView;
    }
}
