/*
 * Checks the linked-user list loaded for the signed-in user, and the add screen's expanding row.
 * row comes from PostReviewTest and is polled until the first list row exists. The add-screen test
 * uses no backend and only taps views.
 */
package com.example.memoryproject;

import static com.example.memoryproject.PostReviewTest.row;
import static com.example.memoryproject.Screens.click;
import static com.example.memoryproject.Screens.open;
import static com.example.memoryproject.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.memoryproject.home.my.activity.AddNewMoneyActivity;
import com.example.memoryproject.home.my.activity.AddNewUserActivity;
import com.example.memoryproject.home.my.activity.RelevanceUserActivity;
import com.example.memoryproject.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LinkedUsersTest {

    @Test
    public void listsTheUsersLinkedToTheUserAndOpensAdding() throws Exception {
        // The token selects the user, whose list is expected to hold a single entry.
        SpUtils.putString(RuntimeEnvironment.getApplication(), "token", "tok-13-li");
        RelevanceUserActivity screen = open(RelevanceUserActivity.class);
        RecyclerView list = screen.findViewById(R.id.guanlian_recy);
        waitFor(() -> row(list, 0) != null);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("李小四", ((TextView) row(list, 0).findViewById(R.id.tv_guanyu_name)).getText().toString());
        click(screen.findViewById(R.id.ru_adduser));
        assertEquals(AddNewUserActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theRowTogglesTheHiddenRowWhichOpensThePostScreen() {
        AddNewUserActivity screen = open(AddNewUserActivity.class);
        View hidden = screen.findViewById(R.id.rl_biangeng);
        assertEquals(View.GONE, hidden.getVisibility());
        // Each tap on rl_found switches rl_biangeng between GONE and VISIBLE, starting from
        // hidden.
        click(screen.findViewById(R.id.rl_found));
        assertEquals(View.VISIBLE, hidden.getVisibility());
        click(screen.findViewById(R.id.rl_found));
        assertEquals(View.GONE, hidden.getVisibility());
        // The row is shown again so that it can be tapped; that tap hides it and starts
        // AddNewMoneyActivity.
        click(screen.findViewById(R.id.rl_found));
        click(hidden);
        assertEquals(View.GONE, hidden.getVisibility());
        assertEquals(AddNewMoneyActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
