/*
 * Builds a list of named entries, each of which starts one screen. initRows fills two parallel
 * lists, names and intents, in the same order; the ListView's adapter shows names, and a tap at a
 * position starts the intent stored at that same position. Neither list changes after onCreate.
 */
package com.example.memoryproject.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.memoryproject.R;
import com.example.memoryproject.home.message.activity.SystemMessageActivity;
import com.example.memoryproject.home.my.activity.AccountDataActivity;
import com.example.memoryproject.home.my.activity.AdolescentFunctionActivity;
import com.example.memoryproject.home.my.activity.AncestralHallActivity;
import com.example.memoryproject.home.my.activity.ClanAllActivity;
import com.example.memoryproject.home.my.activity.ClanRelativesActivtity;
import com.example.memoryproject.home.my.activity.CreateClanActivity;
import com.example.memoryproject.home.my.activity.DomesticActivity;
import com.example.memoryproject.home.my.activity.EditDataActivity;
import com.example.memoryproject.home.my.activity.EditE_CardActivity;
import com.example.memoryproject.home.my.activity.EventsDetailActivity;
import com.example.memoryproject.home.my.activity.ExamineDetailActivity;
import com.example.memoryproject.home.my.activity.FansActivity;
import com.example.memoryproject.home.my.activity.FeedbackAndHelpActivity;
import com.example.memoryproject.home.my.activity.GeneralizActivity;
import com.example.memoryproject.home.my.activity.GeneralizeActivity;
import com.example.memoryproject.home.my.activity.LikePraiseActivity;
import com.example.memoryproject.home.my.activity.LineageActivity;
import com.example.memoryproject.home.my.activity.MigrateActivity;
import com.example.memoryproject.home.my.activity.MyClanRelativesListActivity;
import com.example.memoryproject.home.my.activity.MyDataActivity;
import com.example.memoryproject.home.my.activity.MyFamilyActivity;
import com.example.memoryproject.home.my.activity.MyLikeActivity;
import com.example.memoryproject.home.my.activity.MyMusicActivity;
import com.example.memoryproject.home.my.activity.NotifyPushActivity;
import com.example.memoryproject.home.my.activity.OriginActivity;
import com.example.memoryproject.home.my.activity.PrivacySettingActivity;
import com.example.memoryproject.home.my.activity.PublishDynamicActivity;
import com.example.memoryproject.home.my.activity.QiYeAccountActivity;
import com.example.memoryproject.home.my.activity.RelevanceUserActivity;
import com.example.memoryproject.home.my.activity.SecurityCenterActivity;
import com.example.memoryproject.home.my.activity.SetActivity;
import com.example.memoryproject.home.my.activity.SetPositionActivity;
import com.example.memoryproject.home.my.activity.SodalityChatActivity;
import com.example.memoryproject.home.my.activity.TqTestActivity;
import com.example.memoryproject.home.my.activity.WalletActivity;
import com.example.memoryproject.home.my.activity.WelcomeReturnHomeActivity;
import com.example.memoryproject.home.my.keep.activity.KeepCreationActivity;
import com.example.memoryproject.home.my.photo.activity.AddPhotoActivity;
import com.example.memoryproject.home.my.photo.activity.EditPhotoActivity;
import com.example.memoryproject.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The hub after sign-in: one row for each screen that no other screen starts.
 */
public class HomeActivity extends AppCompatActivity {

    /**
     * Row labels shown by the list; the label at index i pairs with the intent at index i in
     * intents.
     */
    private final List<String> names = new ArrayList<>();
    /**
     * One explicit intent per row, built once and reused on every tap of that row.
     */
    private final List<Intent> intents = new ArrayList<>();

    /**
     * Adds to both lists together, which keeps them the same length and aligned; adding to only
     * one would make a tap start the wrong screen or run past the end of intents.
     */
    private void addRow(String name, Class<?> screen) {
        names.add(name);
        intents.add(new Intent(this, screen));
    }

    /**
     * The order of these 42 calls is the order of the rows on screen; nothing sorts or
     * de-duplicates them, so adding a screen twice gives two rows.
     */
    private void initRows() {
        addRow("设置", SetActivity.class);
        addRow("我的资料", MyDataActivity.class);
        addRow("账户资料", AccountDataActivity.class);
        addRow("安全中心", SecurityCenterActivity.class);
        addRow("隐私设置", PrivacySettingActivity.class);
        addRow("推送通知", NotifyPushActivity.class);
        addRow("青少年模式", AdolescentFunctionActivity.class);
        addRow("祠堂", AncestralHallActivity.class);
        addRow("推广", GeneralizeActivity.class);
        addRow("推广设置", GeneralizActivity.class);
        addRow("活动详情", EventsDetailActivity.class);
        addRow("审核详情", ExamineDetailActivity.class);
        addRow("钱包", WalletActivity.class);
        addRow("企业账户", QiYeAccountActivity.class);
        addRow("系统消息", SystemMessageActivity.class);
        addRow("宗亲聊天室", SodalityChatActivity.class);
        addRow("反馈与帮助", FeedbackAndHelpActivity.class);
        addRow("宗亲主页", ClanRelativesActivtity.class);
        addRow("宗亲八栏", ClanAllActivity.class);
        addRow("姓氏宗亲", WelcomeReturnHomeActivity.class);
        addRow("宗亲", LineageActivity.class);
        addRow("宗亲测试", TqTestActivity.class);
        addRow("编辑家谱资料", EditDataActivity.class);
        addRow("关注", FansActivity.class);
        addRow("我的家族", MyFamilyActivity.class);
        addRow("电子名片", EditE_CardActivity.class);
        addRow("相册制作", EditPhotoActivity.class);
        addRow("佳页编辑", AddPhotoActivity.class);
        addRow("本日记创作", KeepCreationActivity.class);
        addRow("我的音乐", MyMusicActivity.class);
        // SelectMusicActivity and NearbyActivity sit in this package, which is why they need no
        // import.
        addRow("选择音乐", SelectMusicActivity.class);
        addRow("附近", NearbyActivity.class);
        addRow("创建宗亲", CreateClanActivity.class);
        addRow("发布动态", PublishDynamicActivity.class);
        addRow("发表动态", DomesticActivity.class);
        addRow("像赞", LikePraiseActivity.class);
        addRow("迁徙", MigrateActivity.class);
        addRow("源流", OriginActivity.class);
        addRow("关联用户", RelevanceUserActivity.class);
        addRow("我的宗亲联谊会", MyClanRelativesListActivity.class);
        addRow("我赞过的作品", MyLikeActivity.class);
        addRow("设置职位", SetPositionActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        StatusBarUtils.setStatusBar(this);
        // Runs before the adapter is made, so the list holds every row when it is first drawn;
        // calling it a second time would append a copy of every row.
        initRows();
        ListView listView = findViewById(R.id.home_list);
        // simple_list_item_1 shows each name as a single line of text.
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        // position is the row index, the same index used in names, so intents.get(position) is
        // that row's screen; e.g. tapping the third row (position 2) starts AccountDataActivity.
        listView.setOnItemClickListener((parent, view, position, id) -> startActivity(intents.get(position)));
    }
}
