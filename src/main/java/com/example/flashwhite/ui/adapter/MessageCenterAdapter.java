/*
 * Shows system messages in a list, each row giving the message's add time and its content. setData
 * swaps in a list held by reference, and getView recycles row views through a ViewHolder stored in
 * the view tag.
 */
package com.example.flashwhite.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.flashwhite.R;
import com.example.flashwhite.dto.remote.SystemMessage;

import java.util.List;

public class MessageCenterAdapter extends BaseAdapter {

    private Context context;
    private List<SystemMessage> systemMessages;

    public MessageCenterAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list by reference and does not notify; call notifyDataSetChanged
     * afterwards so the list redraws.
     */
    public void setData(List<SystemMessage> systemMessages) {
        this.systemMessages = systemMessages;
    }

    @Override
    public int getCount() {
        return systemMessages != null ? systemMessages.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return systemMessages != null ? systemMessages.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated against parent without attaching, so the row keeps its layout parameters
            // while the ListView adds it itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_message_center, parent, false);
            viewHolder.mTimeTxt = (TextView) convertView.findViewById(R.id.time_txt);
            viewHolder.mMessageTxt = (TextView) convertView.findViewById(R.id.message_txt);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // getCount is zero until setData supplies a list, so the ListView asks only for positions
        // inside it.
        SystemMessage systemMessage = systemMessages.get(position);
        String time = systemMessage.getAddTime();
        String message = systemMessage.getContent();
        viewHolder.mTimeTxt.setText(time);
        viewHolder.mMessageTxt.setText(message);

        return convertView;
    }

    private class ViewHolder {
        TextView mTimeTxt;
        TextView mMessageTxt;
    }
}
