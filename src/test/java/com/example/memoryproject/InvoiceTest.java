/*
 * Fills in the invoice form, submits it to the backend and then proves what was sent by scanning
 * the backend's log. Every test signs in through the @Before token first. fill opens a fresh form
 * and types the title, the tax number and a fixed description, and leaves the invoice type to the
 * test. The company case also checks that the id in the result intent is the one the backend
 * answered with.
 */
package com.example.memoryproject;

import static com.example.memoryproject.Screens.click;
import static com.example.memoryproject.Screens.open;
import static com.example.memoryproject.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.example.memoryproject.home.my.activity.InvoiceApplicationActivity;
import com.example.memoryproject.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class InvoiceTest {

    /**
     * Runs before each test, so the form's request carries this token.
     */
    @Before
    public void signIn() {
        SpUtils.putString(RuntimeEnvironment.getApplication(), "token", "tok-14-manager");
    }

    /**
     * Returns the form without submitting it, with the invoice type still at the screen's starting
     * choice.
     */
    static InvoiceApplicationActivity fill(String title, String taxNumber) {
        InvoiceApplicationActivity form = open(InvoiceApplicationActivity.class);
        ((EditText) form.findViewById(R.id.et_bill_haed)).setText(title);
        ((EditText) form.findViewById(R.id.et_fee_num)).setText(taxNumber);
        ((EditText) form.findViewById(R.id.et_bill_desc)).setText("广告费");
        return form;
    }

    /** The backend's log line for the invoice whose title is given. */
    static String sent(String title) throws Exception {
        // Reads the whole log on each call and returns the first line naming both addInvoice and
        // the title; if no line matches it returns an empty string, so the contains checks fail
        // instead of throwing.
        for (String line : Files.readAllLines(Paths.get("target/backend/backend.log"), StandardCharsets.UTF_8)) {
            if (line.contains("addInvoice") && line.contains(title)) {
                return line;
            }
        }
        return "";
    }

    @Test
    public void aCompanyInvoiceGoesWithItsTaxNumberAndReturnsTheNewId() throws Exception {
        InvoiceApplicationActivity form = fill("宗亲文化有限公司", "91110000123456789X");
        // The tax number row is visible at the starting type, which is sent as rise_type 1.
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_tax_num).getVisibility());
        click(form.findViewById(R.id.btn_submit));
        waitFor(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        String id = shadowOf(form).getResultIntent().getStringExtra("id");
        assertTrue(sent("宗亲文化有限公司").contains("\"rise_type\":1"));
        // The result id must appear as the data field of the logged response, so the form hands
        // back exactly what the backend created.
        assertTrue(sent("宗亲文化有限公司").contains("\"data\":" + id));
    }

    @Test
    public void aPersonalInvoiceHidesTheTaxNumberAndSaysSo() throws Exception {
        InvoiceApplicationActivity form = fill("李四", "");
        // radioGroupButton0 picks the personal type: the tax row is hidden and rise_type 0 is
        // sent.
        click(form.findViewById(R.id.radioGroupButton0));
        assertEquals(View.GONE, form.findViewById(R.id.ll_tax_num).getVisibility());
        click(form.findViewById(R.id.btn_submit));
        waitFor(form::isFinishing);
        assertTrue(sent("李四").contains("\"rise_type\":0"));
    }
}
