/*
 * Sets up a profile form screen with a circular head image, three text inputs with small hints,
 * and two images that act as a boy/girl choice. initViews finds the views, styles the hints and
 * registers the activity as the click listener for both choice images and the jump button. onClick
 * then swaps the two radio drawables so only the tapped option shows as selected.
 */
package com.example.memoryproject.home.my.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.memoryproject.R;
import com.example.memoryproject.utils.StatusBarUtils;

public class MyDataActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView headImage;
    private EditText familyNameInput,nameInput,hometownInput;
    private Button jumpButton;
    private ImageView boyImage,girlImage;

    private void initViews(){
        headImage = findViewById(R.id.mydata_head);
        familyNameInput = findViewById(R.id.mydata_familyname);
        nameInput = findViewById(R.id.mydata_name);
        hometownInput = findViewById(R.id.mydata_jiguan);
        jumpButton = findViewById(R.id.mydata_jump);

        // Glide loads the bundled drawable, and CircleCrop clips it to a circle before it is
        // placed in headImage.
        Glide.with(this).load(R.drawable.meinv)
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(headImage);


        SpannableString spannableString1 = new SpannableString("姓氏");
        // The true flag makes 12 a size in density-independent pixels, so each hint renders at
        // 12dp whatever the input's own text size.
        AbsoluteSizeSpan absoluteSizeSpan1 = new AbsoluteSizeSpan(12, true);
        // The span covers the whole hint, from index 0 to its length; the result is copied into an
        // immutable SpannedString before it is set as the hint.
        spannableString1.setSpan(absoluteSizeSpan1,0,spannableString1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        Spanned spanned1 = new SpannedString(spannableString1);
        familyNameInput.setHint(spanned1);

        SpannableString spannableString2 = new SpannableString("名字");
        AbsoluteSizeSpan absoluteSizeSpan2 = new AbsoluteSizeSpan(12, true);
        spannableString2.setSpan(absoluteSizeSpan2,0,spannableString2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        Spanned spanned2 = new SpannedString(spannableString2);
        nameInput.setHint(spanned2);

        SpannableString spannableString3 = new SpannableString("籍贯");
        AbsoluteSizeSpan absoluteSizeSpan3 = new AbsoluteSizeSpan(12, true);
        spannableString3.setSpan(absoluteSizeSpan3,0,spannableString3.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        Spanned spanned3 = new SpannedString(spannableString3);
        hometownInput.setHint(spanned3);

        boyImage = findViewById(R.id.boy);
        girlImage = findViewById(R.id.girl);



        boyImage.setOnClickListener(this);
        girlImage.setOnClickListener(this);
        jumpButton.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this);
        setContentView(R.layout.activity_my_data);
        initViews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // radiobutton2 marks the chosen option and radiobutton1 the other, so tapping boy
            // selects it and clears girl; the girl case mirrors this.
            case R.id.boy:
                girlImage.setImageResource(R.drawable.radiobutton1);
                boyImage.setImageResource(R.drawable.radiobutton2);
                break;
            case R.id.girl:
                boyImage.setImageResource(R.drawable.radiobutton1);
                girlImage.setImageResource(R.drawable.radiobutton2);
                break;
        }
    }
}
