/*
 * Drives the followed-users list and another user's profile against the backend, picking the
 * signed-in user by the token stored through SpUtils before each screen opens. Answers arrive
 * asynchronously, so every check on loaded content sits inside Screens.waitFor, and taps and
 * started intents are inspected only afterwards. profileOf bundles the sign-in with the uid extra
 * that OthersInfoActivity reads.
 */
package com.example.memoryproject;

import static com.example.memoryproject.Screens.click;
import static com.example.memoryproject.Screens.open;
import static com.example.memoryproject.Screens.waitFor;
import static com.example.memoryproject.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.example.memoryproject.home.activity.MyChatActivity;
import com.example.memoryproject.home.my.activity.FansActivity;
import com.example.memoryproject.home.my.activity.OthersInfoActivity;
import com.example.memoryproject.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FollowTest {

    @Test
    public void theFollowedUsersAreListedAndSearchedByName() throws InterruptedException {
        // The token is stored before open so that the first list request already carries it.
        SpUtils.putString(RuntimeEnvironment.getApplication(), "token", "tok-12-li");
        FansActivity screen = open(FansActivity.class);
        View root = screen.getWindow().getDecorView();
        waitFor(() -> withText(root, "李华") != null && withText(root, "王五") != null);

        EditText search = screen.findViewById(R.id.et_select);
        // The query is typed with spaces around it and submitted through the search editor action;
        // the filtered list must still find the matching name, so the spaces must not block the
        // match.
        search.setText(" 王 ");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> withText(root, "李华") == null);
        assertNull(withText(root, "李华"));
        waitFor(() -> withText(root, "王五") != null);

        // The name view's parent is the tappable row, and tapping it opens that user's profile
        // with the uid passed as a String extra.
        click((View) withText(root, "王五").getParent());
        Intent profile = shadowOf(screen).getNextStartedActivity();
        assertEquals(OthersInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("1202", profile.getStringExtra("uid"));
    }

    /**
     * Signs in as the same viewer every time, so each profile in these tests is seen by one user;
     * the uid goes in as a String extra.
     */
    private static OthersInfoActivity profileOf(String uid) {
        SpUtils.putString(RuntimeEnvironment.getApplication(), "token", "tok-12-zhao");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OthersInfoActivity.class).putExtra("uid", uid);
        return open(OthersInfoActivity.class, intent);
    }

    @Test
    public void aProfileShowsTheUserAndIsFollowedAndUnfollowed() throws InterruptedException {
        OthersInfoActivity screen = profileOf("1201");
        View root = screen.getWindow().getDecorView();
        TextView nickname = screen.findViewById(R.id.tv_nickname);
        Button follow = screen.findViewById(R.id.td_follow);
        // The nickname filling in marks that the profile answer has arrived, and the signature and
        // tag checks below rely on that.
        waitFor(() -> "李华".equals(nickname.getText().toString()));
        assertEquals("喜欢修谱", ((TextView) screen.findViewById(R.id.tv_sign)).getText().toString());
        assertNotNull(withText(screen.findViewById(R.id.tag_cloud_view_0), "陇西"));
        assertEquals("关注TA", follow.getText().toString());

        // Follow toggles the button label; each flip is awaited before the next tap so that the
        // two requests do not overlap.
        click(follow);
        waitFor(() -> "已关注".equals(follow.getText().toString()));
        click(follow);
        waitFor(() -> "关注TA".equals(follow.getText().toString()));

        // The first pager page fills with its own data; pages 1 and 2 are then selected in turn,
        // and idle lets the pager build each page before its content is awaited.
        waitFor(() -> withText(root, "字辈") != null && withText(root, "文") != null);
        ViewPager tabs = screen.findViewById(R.id.vp_tab);
        tabs.setCurrentItem(1);
        Screens.idle();
        waitFor(() -> withText(root, "陇西李氏") != null);
        // The absence check shows that page 1 holds only its own entries and not another page's.
        assertNull(withText(root, "李氏宗亲"));
        tabs.setCurrentItem(2);
        Screens.idle();
        waitFor(() -> withText(root, "修谱记") != null);
        assertNull(withText(root, "私房话"));
    }

    @Test
    public void followAndChatBeforeTheProfileHasLoadedUseTheUserAsked() throws InterruptedException {
        OthersInfoActivity screen = profileOf("1202");
        Button follow = screen.findViewById(R.id.td_follow);
        click(follow);
        waitFor(() -> "已关注".equals(follow.getText().toString()));

        OthersInfoActivity other = profileOf("1202");
        click(other.findViewById(R.id.td_chat));
        Intent chat = shadowOf(other).getNextStartedActivity();
        assertEquals(MyChatActivity.class.getName(), chat.getComponent().getClassName());
        // The String uid "1202" reaches the chat screen as the int extra 1202; the default 0 would
        // mean the extra was missing.
        assertEquals(1202, chat.getIntExtra("receive_id", 0));
        // Left before the profile arrives: its answer no longer reaches the closed screen.
        Screens.leave(OthersInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), OthersInfoActivity.class).putExtra("uid", "1201"));
    }
}
