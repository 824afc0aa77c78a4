/*
 * Runs the account screen under Robolectric and chooses the user only by the token saved in
 * SpUtils before the screen opens. One test waits for the loaded name, then checks the name, the
 * phone and the title. The other uses a token with no user and checks that both fields stay empty.
 */
package com.example.memoryproject;

import static com.example.memoryproject.Screens.open;
import static com.example.memoryproject.Screens.settle;
import static com.example.memoryproject.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.example.memoryproject.home.my.activity.AccountSecurityActivity;
import com.example.memoryproject.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest {

    @Test
    public void showsTheNameAndPhoneTheBackendHoldsForTheUser() throws InterruptedException {
        // Stored before open, so the token is already there when the screen asks for the user.
        SpUtils.putString(RuntimeEnvironment.getApplication(), "token", "tok-zhang");
        AccountSecurityActivity screen = open(AccountSecurityActivity.class);
        TextView name = screen.findViewById(R.id.security_name);
        // The name arrives asynchronously, so the test waits until it is non-empty before it reads
        // any field.
        waitFor(() -> name.getText().length() > 0);
        assertEquals("张三", name.getText().toString());
        assertEquals("13800000001", ((TextView) screen.findViewById(R.id.security_phone)).getText().toString());
        assertEquals("账户与安全", ((TextView) screen.findViewById(R.id.tv_common_title)).getText().toString());
    }

    @Test
    public void anAnswerOtherThan200LeavesTheFieldsAsLaidOut() throws InterruptedException {
        SpUtils.putString(RuntimeEnvironment.getApplication(), "token", "no-such-user");
        AccountSecurityActivity screen = open(AccountSecurityActivity.class);
        // There is nothing to wait for here, so settle lets pending work finish before the fields
        // are checked for emptiness.
        settle();
        assertEquals("", ((TextView) screen.findViewById(R.id.security_name)).getText().toString());
        assertEquals("", ((TextView) screen.findViewById(R.id.security_phone)).getText().toString());
    }
}
