package com.example.memoryproject.home.my.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.memoryproject.R;
import com.example.memoryproject.app.MyApp;
import com.example.memoryproject.utils.SpUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

/**
 * A page that asks the backend for what another screen wrote and shows it as rows of text, again
 * each time the page resumes: a section of the chosen clan (pref manager_id, in clanId), or a part
 * of a user's profile.
 */
public abstract class SectionFragment extends Fragment {
    private LinearLayout rows;
    protected int clanId;

    /** The request for this section's data, its url and parameters. */
    protected abstract GetRequest<String> request();

    /** Shows the answer's data as rows. */
    protected abstract void show(JSONObject answer);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_clan_section, container, false);
        rows = view.findViewById(R.id.section_rows);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        clanId = SpUtils.getInt(MyApp.getContext(), "manager_id");
        request().tag(this).headers("token", SpUtils.getString(MyApp.getContext(), "token")).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject answer = JSON.parseObject(response.body());
                if (answer.getIntValue("code") == 200 && rows != null) {
                    rows.removeAllViews();
                    show(answer);
                }
            }
        });
    }

    protected GetRequest<String> get(String url) {
        return OkGo.get(url);
    }

    /** A row: a bold heading (none when empty) over the text, which may be HTML; the row's view, for a tap. */
    protected View addRow(String heading, String text, boolean html) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        if (!TextUtils.isEmpty(heading)) {
            TextView head = new TextView(getContext());
            head.setTypeface(Typeface.DEFAULT_BOLD);
            head.setText(heading);
            row.addView(head);
        }
        TextView body = new TextView(getContext());
        body.setPadding(0, 0, 0, 24);
        body.setText(text == null ? "" : html ? Html.fromHtml(text) : text);
        row.addView(body);
        rows.addView(row);
        return row;
    }
}
