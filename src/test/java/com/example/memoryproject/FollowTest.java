package com.example.memoryproject;

import static com.example.memoryproject.ClanHomeTest.find;
import static com.example.memoryproject.Screens.open;
import static com.example.memoryproject.Screens.waitFor;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.example.memoryproject.home.my.activity.FansActivity;
import com.example.memoryproject.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FollowTest {

    @Test
    public void theFollowedUsersAreListedAndSearchedByName() throws InterruptedException {
        SpUtils.putString(RuntimeEnvironment.getApplication(), "token", "tok-12-li");
        FansActivity screen = open(FansActivity.class);
        View root = screen.getWindow().getDecorView();
        waitFor(() -> find(root, "李华") != null && find(root, "王五") != null);

        EditText search = screen.findViewById(R.id.et_select);
        search.setText(" 王 ");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> find(root, "李华") == null);
        assertNull(find(root, "李华"));
        waitFor(() -> find(root, "王五") != null);
    }
}
