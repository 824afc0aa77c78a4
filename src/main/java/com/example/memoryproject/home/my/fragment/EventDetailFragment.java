/*
 * Shows one event's details. The view is inflated and returned at once, while a GET for the event
 * named by the host activity's "id" extra runs in the background. On a code 200 answer it fills
 * the title, a three-line info text and the rich-text body of that same view. Nothing is kept in
 * fields: the callback reaches the views only through the captured root view.
 */
package com.example.memoryproject.home.my.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.memoryproject.R;
import com.example.memoryproject.app.MyApp;
import com.example.memoryproject.utils.SpUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.rex.editor.view.RichEditorNew;

/**
 * EventDetailsActivity's second tab: its event (the activity's "id" extra): name, place, fee,
 * sign-up and event times, and the rich-text body.
 */
public class EventDetailFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_event_detail, container, false);
        // The request is tagged with the fragment so OkGo can cancel it by tag. The id falls back
        // to 0 when the intent has no "id" extra.
        OkGo.<String>get("https://backend.example/api/activity/activityInfo")
                .tag(this)
                .headers("token", SpUtils.getString(MyApp.getContext(), "token"))
                .params("id", requireActivity().getIntent().getIntExtra("id", 0))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject json = JSON.parseObject(response.body());
                        // Any other code leaves the views as they were inflated, with no message
                        // shown.
                        if (json.getIntValue("code") != 200) {
                            return;
                        }
                        // The info text reads as site and fee per person, then the sign-up window,
                        // then the event window, e.g. "Hall  50元/人\n报名 a ~ b\n活动 c ~ d". A missing
                        // key shows as the text null, since string concatenation turns null into
                        // "null".
                        JSONObject event = json.getJSONObject("data");
                        ((TextView) view.findViewById(R.id.tv_event_title)).setText(event.getString("title"));
                        ((TextView) view.findViewById(R.id.tv_event_info)).setText(event.getString("site") + "  "
                                + event.getString("money") + "元/人\n报名 " + event.getString("b_create_time") + " ~ "
                                + event.getString("b_stop_time") + "\n活动 " + event.getString("create_time") + " ~ "
                                + event.getString("stop_time"));
                        ((RichEditorNew) view.findViewById(R.id.re_event_content)).loadRichEditorCode(event.getString("content"));
                    }
                });
        return view;
    }
}
