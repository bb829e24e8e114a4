/*
 * Feeds a ListView of borrowing records, each a map keyed by borrow_title, borrow_amount,
 * borrow_info, borrow_date and an optional borrow_time. setData scans the list once to count rows
 * per borrow_date value, and getView then draws each row, showing a month header with that count
 * only on the first row of each run of equal dates. Row views are recycled through a ViewHolder
 * kept in the view tag. The list is held by reference, so setData must run before getView and
 * again after the list changes.
 */
package com.example.flashwhite.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.flashwhite.R;
import com.example.flashwhite.dto.remote.BorrowHistoryData;
import com.example.flashwhite.utils.L;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BorrowHistoryAdapter extends BaseAdapter {

    private static final String TAG = BorrowHistoryAdapter.class.getSimpleName();
    private Context context;
    private List<Map<String, Object>> historyDatas;
    /**
     * Row total per borrow_date string; getView looks up a total for every header it shows, so
     * each date in historyDatas needs an entry here.
     */
    private Map<String, Integer> monthCounts;
    private List<BorrowHistoryData> histories;
    private String[] months;

    public BorrowHistoryAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list and builds the per-month row counts shown in the headers. Call it
     * again whenever the list changes, since getView reads monthCounts for every header.
     */
    public void setData(List<Map<String, Object>> historyDatas) {
        this.historyDatas = historyDatas;
        monthCounts = new HashMap<>();

        // Running count of consecutive entries sharing the same year-month
        int count = 0;
        // count carries over from the previous entry rather than from the map, so totals are right
        // when equal dates sit next to each other; for dates A, A, B the map ends as A=2, B=1.
        for (int i = 0; i < this.historyDatas.size(); i++) {
            String yearMonth = this.historyDatas.get(i).get("borrow_date").toString();
            if (!monthCounts.containsKey(yearMonth)) {
                count = 1;
                monthCounts.put(yearMonth, count);
            } else {
                count = count + 1;
                monthCounts.remove(yearMonth);
                monthCounts.put(yearMonth, count);
            }
        }

        L.e(TAG, "monthCounts = " + monthCounts.toString());

        Set<String> setYearMonth = monthCounts.keySet();
        List<String> listYearMonth = new ArrayList<String>(setYearMonth);
        // Keys are sorted ascending as plain strings, which matches calendar order only for
        // zero-padded year-month text.
        Collections.sort(listYearMonth);
        months = new String[listYearMonth.size()];
        listYearMonth.toArray(months);
    }

    @Override
    public int getCount() {
        return historyDatas != null ? historyDatas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return historyDatas != null ? historyDatas.get(position) : null;
    }

    /**
     * Removes from the caller's own list, since setData stores the reference; monthCounts keeps
     * its old totals until setData runs again.
     */
    public void remove(int position) {
        if(historyDatas != null) {
            historyDatas.remove(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated with no parent, so layout parameters set on the row's root element are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_borrow_history, null);
            viewHolder = new ViewHolder();
            viewHolder.mDateCountLayout = (RelativeLayout) convertView.findViewById(R.id.date_count_layout);
            viewHolder.mTopDateTxt = (TextView) convertView.findViewById(R.id.top_date_txt);
            viewHolder.mTopCountTxt = (TextView) convertView.findViewById(R.id.top_count_txt);
            viewHolder.mBorrowTitleTxt = (TextView) convertView.findViewById(R.id.borrow_title_txt);
            viewHolder.mBorrowAmountTxt = (TextView) convertView.findViewById(R.id.borrow_amount_txt);
            viewHolder.mBorrowInfoTxt = (TextView) convertView.findViewById(R.id.borrow_info_txt);
            viewHolder.mBottomTimeTxt = (TextView) convertView.findViewById(R.id.bottom_time_txt);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        String borrowTitle = historyDatas.get(position).get("borrow_title").toString();
        String borrowAmount = historyDatas.get(position).get("borrow_amount").toString();
        String borrowInfo = historyDatas.get(position).get("borrow_info").toString();
        String borrowDate = historyDatas.get(position).get("borrow_date").toString();
        // Falls back to the date when borrow_time is absent; the other four keys must be present
        // or toString fails.
        String borrowTime = historyDatas.get(position).get("borrow_time") != null ? historyDatas.get(position).get("borrow_time").toString() : borrowDate;

        viewHolder.mBorrowTitleTxt.setText(borrowTitle);
        viewHolder.mBorrowAmountTxt.setText(borrowAmount);
        viewHolder.mBorrowInfoTxt.setText(borrowInfo);
        viewHolder.mBottomTimeTxt.setText(borrowTime);

        // A single space differs from any non-blank date, so position 0 always gets a header.
        String previousYearMonth = " ";
        String yearMonth = borrowDate;
        if (position - 1 >= 0) {
            previousYearMonth = historyDatas.get(position - 1).get("borrow_date").toString();
        }
        // The header shows only when this row's date differs from the row above; recycled views
        // need the explicit GONE below or a previous header would remain visible.
        if (!previousYearMonth.equals(yearMonth)) {
            viewHolder.mDateCountLayout.setVisibility(View.VISIBLE);
            // A value like YYYY-MM becomes YYYY年MM月, with every hyphen replaced.
            viewHolder.mTopDateTxt.setText(yearMonth.replace("-", "年") + "月");
            viewHolder.mTopCountTxt.setText(context.getResources().getString(R.string.borrow_count, monthCounts.get(yearMonth).toString()));
        } else {
            viewHolder.mDateCountLayout.setVisibility(View.GONE);
        }

        return convertView;
    }

    private static class ViewHolder {
        RelativeLayout mDateCountLayout;
        TextView mTopDateTxt;
        TextView mTopCountTxt;
        TextView mBorrowTitleTxt;
        TextView mBorrowAmountTxt;
        TextView mBorrowInfoTxt;
        TextView mBottomTimeTxt;
    }
}
