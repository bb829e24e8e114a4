/*
 * Lets the user pick a school name and returns it to the caller. The names are read one per line
 * from the school_list raw resource into schoolName and shown in the list. A search, started by
 * the button or the Enter key, collects the names containing the typed text into searchSchool and
 * shows those instead. Tapping a row returns that name as the "schoolName" extra with RESULT_OK
 * and finishes the screen. The item listener decides which list a row position belongs to from the
 * contents of searchSchool.
 */
package com.example.flashwhite.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.flashwhite.R;
import com.example.flashwhite.ui.AppActivityManager;
import com.example.flashwhite.ui.adapter.SchoolNameListAdapter;
import com.example.flashwhite.utils.T;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class SelectSchoolActivity extends BaseActivity {


    @BindView(R.id.back_btn)
    ImageView mBackBtn;
    @BindView(R.id.search_edt)
    EditText mSearchEdt;
    @BindView(R.id.search_btn)
    Button mSearchBtn;
    @BindView(R.id.school_listview)
    ListView mSchoolListview;
    @BindView(R.id.header_title_txt)
    TextView mHeaderTitleTxt;
    /**
     * Filled by the binder from resources before onCreate sets it as the header text.
     */
    @BindString(R.string.choose_school)
    String mHeaderTitle;

    private SchoolNameListAdapter adapter;
    /**
     * Every name from the raw resource, in file order; it is only filled once, in initView.
     */
    private List<String> schoolName = new ArrayList<>();
    /**
     * The current search matches; it is emptied at the start of each search.
     */
    private List<String> searchSchool = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_school);
        ButterKnife.bind(this);
        mHeaderTitleTxt.setText(mHeaderTitle);
        initView();
    }

    private void initView() {
        try {
            //获取流
            InputStream inputStream = getResources().openRawResource(R.raw.school_list);
            // The file is decoded as UTF-8 and every line, including a blank one, becomes one list
            // entry.
            InputStreamReader isr = new InputStreamReader(inputStream,"utf-8");
            BufferedReader br = new BufferedReader(isr);
            String name;
            int count = 0;
            while ((name = br.readLine()) != null) {
                count++;
                schoolName.add(name);
            }
            br.close();
            // The adapter is created only after the whole file is read, so the list first appears
            // with all names.
            adapter = new SchoolNameListAdapter(this);
            adapter.setData(schoolName);
            mSchoolListview.setAdapter(adapter);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        mSchoolListview.setOnItemClickListener(new MyOnItemClickListener());

        // The Enter key runs a search and is consumed; any other key returns false so the field
        // handles it as usual.
        mSearchEdt.setOnKeyListener(new View.OnKeyListener(){
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean handled = false;
                switch (keyCode) {
                    //点击回车执行搜索
                    case KeyEvent.KEYCODE_ENTER:
                        search();
                        handled =true;
                        break;
                }
                return handled;
            }
        });
    }

    private void search() {
        // Cleared first so results from an earlier search do not pile up with the new ones.
        searchSchool.clear();
        String keyWord = mSearchEdt.getText().toString();
        if (!TextUtils.isEmpty(keyWord)){
            for (int i = 0;i<schoolName.size();i++) {
                String name = schoolName.get(i);
                // The match is a case-sensitive substring test: the keyword "Tech" matches "Tech
                // Institute" but not "Hightech College".
                if (name.contains(keyWord)){
                    searchSchool.add(name);
                }
            }
            adapter.setData(searchSchool);
            adapter.notifyDataSetChanged();
        }else{
            T.showShort(this,"请输入关键字进行搜索");
        }
    }

    @OnClick({R.id.back_btn, R.id.search_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_btn:
                search();
                break;
            case R.id.back_btn:
                AppActivityManager.finishActivity(this);
                break;
        }
    }

    private class MyOnItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            Intent intent = new Intent(SelectSchoolActivity.this, IdentityAuthActivity.class);
            // The position is read from searchSchool whenever it has an entry at that index, and
            // otherwise from schoolName. After a search with three results, tapping row 1 returns
            // searchSchool.get(1).
            if (searchSchool.size()<=position){
                intent.putExtra("schoolName", schoolName.get(position));
            }else{
                intent.putExtra("schoolName", searchSchool.get(position));
            }
            // The result is set before finishing so the calling activity receives the chosen name
            // with RESULT_OK.
            setResult(RESULT_OK, intent);
            AppActivityManager.finishActivity(SelectSchoolActivity.this);
        }
    }

}
