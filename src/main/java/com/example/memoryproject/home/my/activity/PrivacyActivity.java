/*
 * Lets the user pick one of three privacy options and returns the choice to the caller. Tapping an
 * option row calls selectOption, which updates the radio icons and writes the privacy and
 * privacy_money extras into resultIntent. Save returns that intent with RESULT_OK, while back
 * finishes without setting a result.
 */
package com.example.memoryproject.home.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.memoryproject.R;
import com.example.memoryproject.utils.StatusBarUtils;

public class PrivacyActivity extends AppCompatActivity {

    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.iv_select_one)
    ImageView ivSelectOne;
    @BindView(R.id.iv_select_two)
    ImageView ivSelectTwo;
    @BindView(R.id.iv_select_three)
    ImageView ivSelectThree;

    private Intent resultIntent;

    @OnClick({R.id.ll_common_back, R.id.rl_first_wrap, R.id.rl_second_wrap, R.id.rl_third_wrap, R.id.tv_common_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_common_back:
                finish();
                break;

            case R.id.tv_common_save:
                // If no option was tapped, the returned intent carries no extras.
                setResult(Activity.RESULT_OK, resultIntent);
                finish();
                break;

            case R.id.rl_first_wrap:
                selectOption(1);
                break;

            case R.id.rl_second_wrap:
                selectOption(2);
                break;

            case R.id.rl_third_wrap:
                selectOption(3);
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBar(this);

        initViews();
    }

    private void initViews() {

        // Created once, so a later selection overwrites the keys set by an earlier one.
        resultIntent = new Intent();
        tvCommonTitle.setText("家谱信息隐私设置");
    }

    /**
     * index is expected to be 1, 2 or 3; any other value clears all three icons and leaves the
     * result unchanged. Option 1 carries the amount typed in etMoney, and options 2 and 3 carry
     * "0".
     */
    private void selectOption(int index) {
        resetOptionIcons();

        switch (index) {
            case 1:
                ivSelectOne.setImageResource(R.mipmap.radioselected);
                // The amount is read at tap time, so text typed after choosing option 1 is not in
                // the result unless the row is tapped again; an empty field yields an empty
                // string.
                String money = etMoney.getText().toString();
                resultIntent.putExtra("privacy", 1);
                resultIntent.putExtra("privacy_money", money);
                break;

            case 2:
                ivSelectTwo.setImageResource(R.mipmap.radioselected);
                resultIntent.putExtra("privacy", 2);
                resultIntent.putExtra("privacy_money", "0");
                break;
            case 3:
                ivSelectThree.setImageResource(R.mipmap.radioselected);
                resultIntent.putExtra("privacy", 3);
                resultIntent.putExtra("privacy_money", "0");
                break;
        }
    }

    /**
     * Called before each selection so that at most one icon appears selected.
     */
    private void resetOptionIcons() {
        ivSelectOne.setImageResource(R.mipmap.radiounselected);
        ivSelectTwo.setImageResource(R.mipmap.radiounselected);
        ivSelectThree.setImageResource(R.mipmap.radiounselected);
    }
}
