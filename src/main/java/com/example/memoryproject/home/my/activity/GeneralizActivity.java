/*
 * Screen with two groups of three check boxes, each group made to behave like radio buttons. After
 * binding, clicking a box in a group clears that group through CheckBoxUtils and then checks the
 * clicked box. The third box of each group also opens a dialog built from the dialog layout,
 * through a separate handler bound to all six boxes.
 */
package com.example.memoryproject.home.my.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.memoryproject.R;
import com.example.memoryproject.utils.CheckBoxUtils;

import java.util.List;

public class GeneralizActivity extends AppCompatActivity {

    /**
     * First group; changeRadios clears only this list, so the second group's choice is untouched.
     */
    @BindViews({R.id.radio1, R.id.radio2, R.id.radio3})
    List<CheckBox> radios;

    @BindViews({R.id.radio4, R.id.radio5, R.id.radio6})
    List<CheckBox> radios1;

    /**
     * The box is checked again after the group is cleared, so the clicked box ends up checked even
     * if the click itself unchecked it.
     */
    @OnClick(value = {R.id.radio1, R.id.radio2, R.id.radio3})
    void changeRadios(CheckBox checkBox){
        CheckBoxUtils.clearChecked(radios);
        checkBox.setChecked(true);
    }
    @OnClick(value = {R.id.radio4, R.id.radio5, R.id.radio6})
    void changeRadios1(CheckBox checkBox){
        CheckBoxUtils.clearChecked(radios1);
        checkBox.setChecked(true);
    }

    /**
     * Bound to all six boxes, but only radio3 and radio6 act, each showing a dialog; the other
     * four fall through.
     */
    @OnClick(value = {R.id.radio1, R.id.radio2, R.id.radio3, R.id.radio4, R.id.radio5, R.id.radio6})
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.radio3 || viewId == R.id.radio6) {
            View dialogView = View.inflate(this, R.layout.dialog, null);
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setView(dialogView);
            alertDialogBuilder.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generaliz);
        ButterKnife.bind(this);
    }
}
