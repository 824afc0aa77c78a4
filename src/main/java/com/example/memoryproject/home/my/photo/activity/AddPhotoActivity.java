/*
 * Drives the photo page editor: the user adds an image from the gallery or the camera, and the
 * chosen bitmap is shown circle-cropped in the preview view. Other buttons open bottom popups for
 * editing the caption, sharing, and sorting or deleting, or start AddNewActivity. In
 * onActivityResult request code 1 is a camera shot and 2 a gallery pick; in
 * onRequestPermissionsResult code 1 is the storage request for the gallery and 3 the camera
 * request made through EasyPermissions. The camera path needs photoUri to be set by the popup's
 * camera button before openCamera launches the capture, and the camera result dismisses the
 * popupWindow field.
 */
package com.example.memoryproject.home.my.photo.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.memoryproject.R;
import com.example.memoryproject.model.PhotoTempBean;
import com.example.memoryproject.utils.NenoTextview;
import com.example.memoryproject.utils.StatusBarUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import pub.devrel.easypermissions.EasyPermissions;

public class AddPhotoActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Holds the popup last built by showPhotoPopup; the camera result dismisses it, so it must
     * already have been shown.
     */
    private PopupWindow popupWindow;
    private ImageView showImage;
    private LinearLayout sortLayout;
    private ImageView addImage;
    private LinearLayout jiaYeLayout;
    private TextView forwardView;
    private ImageView editTextIcon;

    //拍照输出图片的Uri
    private Uri photoUri;
    /**
     * openCamera launches the camera only when both are granted, and the same array is checked
     * again after the request with code 3.
     */
    private String[] permissions = {Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Shows the caption; the edit popup reads its text as a starting value and writes the
     * confirmed text back.
     */
    private NenoTextview addText;

    /**
     * Decodes the whole file into a bitmap and has Glide draw it circle-cropped into the preview;
     * a null path, meaning the Uri could not be resolved, shows a toast instead.
     */
    private void showImage(String path)
    {
        if (path != null){
            //此处有可能异常----------------注意一下
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            BitmapDrawable drawable = new BitmapDrawable(bitmap);
            Glide.with(AddPhotoActivity.this).load(drawable).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(showImage);
        }else {
            Toast.makeText(this,"failed to get image",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only the DATA column of the first row is read. Returns null when the query gives no cursor,
     * no rows or no DATA column.
     */
    private String getImagePath(Uri uri,String selection){
        String path = null; //处理图片
        //通过url和selection来获取图片的真实路径
        Cursor cursor = getContentResolver().query(uri,null,selection,null,null);
        if (cursor != null){
            // moveToFirst is false when there are no rows, and getColumnIndex gives -1 when the
            // DATA column is absent; either case leaves path null instead of reading column -1.
            if (cursor.moveToFirst() && cursor.getColumnIndex(MediaStore.Images.Media.DATA) >= 0){
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            // The cursor is closed whether or not a row was read.
            cursor.close();
        }
        return path;
    }

    //---------------------------------------  初始化组件
    private void initViews() {

        addImage = findViewById(R.id.add_img);//添加图片
        showImage = findViewById(R.id.add_show);//显示图片
        editTextIcon = findViewById(R.id.edit_text);//编辑文字
        addText = findViewById(R.id.add_text);
        forwardView = findViewById(R.id.add_zhuanfa);//转发
        jiaYeLayout = findViewById(R.id.add_jiaye);//佳页制作
        sortLayout = findViewById(R.id.add_sort);//删除

        jiaYeLayout.setOnClickListener(this);
        addImage.setOnClickListener(this);
        sortLayout.setOnClickListener(this);
        editTextIcon.setOnClickListener(this);
        forwardView.setOnClickListener(this);
    }

    //打开相册--------
    private void openAlbum() {
        // Any app that supplies images can answer; the chosen Uri comes back in onActivityResult
        // under request code 2.
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("image/*");
        startActivityForResult(intent,2);
    }

    //---------------------------------关于编辑文字--------------------------------------------
    private void showEditTextPopup(){
        final View addTextView = LayoutInflater.from(AddPhotoActivity.this).inflate(R.layout.edit_text,null);
        final PopupWindow addTextPopupwindow = new PopupWindow(addTextView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final EditText editText =  addTextView.findViewById(R.id.edit_hint);
        // Prefilled with the current caption, so confirming without typing keeps it unchanged.
        editText.setText(addText.getText().toString());
        TextView sureView = addTextView.findViewById(R.id.queding);
        //获取焦点
        addTextPopupwindow.setFocusable(true);
        // A background drawable together with outside touch lets a tap outside the popup close it.
        addTextPopupwindow.setBackgroundDrawable(new BitmapDrawable());
        addTextPopupwindow.setOutsideTouchable(true);
        addTextPopupwindow.setTouchable(true);
        //设置动画
        addTextPopupwindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        addTextPopupwindow.showAtLocation(addTextView, Gravity.BOTTOM,0,0);
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = editText.getText().toString();
                // The text is copied only on confirm; closing the popup by tapping outside
                // discards the edit.
                addText.setText(text);
                addTextPopupwindow.dismiss();
            }
        });
    }

    private void showPhotoPopup() {
        View view = View.inflate(this , R.layout.popupwindow_camera_need, null);
        Button btn_pop_album = view.findViewById(R.id.btn_pop_album);
        Button btn_pop_camera =  view.findViewById(R.id.btn_pop_camera);
        Button btn_pop_cancel = view.findViewById(R.id.btn_pop_cancel);
        //获取屏幕的宽高
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        // Popup height is a third of the screen: for 1920 px, heightPixels * 1 / 3 is evaluated
        // left to right as 1920 / 3 = 640 px with integer division.
        int heightPixels = getResources().getDisplayMetrics().heightPixels;
        //设置popupwindow的宽高
        popupWindow = new PopupWindow(view, widthPixels, heightPixels * 1/3);
        popupWindow.setFocusable(true);

        popupWindow.setOutsideTouchable(true); // 设置popupWindow点击外部可以消失
        btn_pop_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without storage permission the request goes out with code 1, and
                // onRequestPermissionsResult opens the album once it is granted; the popup is
                // dismissed in both branches.
                if (ContextCompat.checkSelfPermission(AddPhotoActivity.this,Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                    ActivityCompat.requestPermissions(AddPhotoActivity.this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
                }else {
                    openAlbum();
                }
                popupWindow.dismiss();
            }
        });

        // This button leaves the popup open; it is dismissed only when the camera returns
        // RESULT_OK.
        btn_pop_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //创建File对象，用于存储拍照后的图片-----应用关联缓存目录中，不需要声明权限
                File outputImage = new File(getExternalCacheDir(),"output_image.jpg");
                // Any earlier shot is deleted and a new empty file is made for the camera to fill;
                // an IOException is only logged, and the Uri is still built.
                try {
                    if (outputImage.exists()){
                        outputImage.delete();
                    }
                    outputImage.createNewFile();
                }catch (IOException e){
                    e.printStackTrace();
                }

                // From API 24 a file Uri handed to another app throws FileUriExposedException, so
                // a FileProvider content Uri is used; its authority string has to match a provider
                // declared for the app or getUriForFile throws.
                if (Build.VERSION.SDK_INT < 24){
                    photoUri = Uri.fromFile(outputImage);
                }else {
                    photoUri = FileProvider.getUriForFile(AddPhotoActivity.this,"com.example.memoryproject.fileprovider",outputImage);
                }
                //启动相机！
                openCamera();
            }
        });

        btn_pop_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                popupWindow.dismiss();
            }
        });

        // Restores full window opacity however the popup closes, undoing the 0.5 dim set below.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
        //设置背景半透明
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the whole activity window behind the popup.
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0,0);
    }

    // 启动相机，此处是非录像
    private void openCamera() {

        // Both permissions are checked; if either is missing, EasyPermissions asks for them with a
        // rationale under code 3, and that result calls this method again.
        if (EasyPermissions.hasPermissions(AddPhotoActivity.this, permissions)){
            //启动相机程序
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            // With EXTRA_OUTPUT the camera writes the full image to photoUri, so onActivityResult
            // reads the file from there instead of from the returned Intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT,photoUri);
            startActivityForResult(intent,1);
            Toast.makeText(this, "已经申请相关权限", Toast.LENGTH_SHORT).show();
        }else {
            //request permissions
            EasyPermissions.requestPermissions(AddPhotoActivity.this,"需要获取您的相册、照相使用权限", 3,permissions);
        }
    }

    /**
     * DocumentsContract exists from API 19; onActivityResult calls this only when SDK_INT is 19 or
     * more.
     */
    @TargetApi(19)
    private void handleImageOnKitKat(Intent data){ //处理图片
        String imagePath = null;//4.4以上系统使用这个方法处理图片
        Uri uri = data.getData();
        Log.d("TAG", "handleImageOnKitKat: uri is "+ uri);
        // Document Uris from the system picker carry a provider-specific id instead of a path, so
        // each provider is resolved differently.
        if (DocumentsContract.isDocumentUri(this,uri)){
            //如果是document类型的uri，则通过document id进行处理
            String docId = DocumentsContract.getDocumentId(uri);

            if ("com.android.providers.media.documents".equals(uri.getAuthority())){
                // A media document id such as "image:42" gives 42, which becomes the selection
                // _ID=42 on the external images table.
                String id = docId.split(":")[1];//解析出数字格式id
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,selection);
            }else if ("com.android.providers.downloads.documents".equals(uri.getAuthority()) && TextUtils.isDigitsOnly(docId)) {
                // An all-digit downloads id such as "17" is appended to the public downloads
                // content Uri; other downloads ids and other document providers leave imagePath
                // null, which showImage reports with a toast.
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                imagePath = getImagePath(contentUri, null);
            }
        }else if ("content".equalsIgnoreCase(uri.getScheme())) {
            //如果是content类型的Uri，则使用普通方式来处理
            imagePath = getImagePath(uri, null);
        }else if ("file".equalsIgnoreCase(uri.getScheme())) {
            //如果是file类型的Uri，直接获取图片路径即可
            imagePath = uri.getPath();
        }
        //根据处理好的图片展示
        showImage(imagePath);
    }

    /**
     * Before API 19 the returned Uri is queried directly for its DATA column.
     */
    private void handleImageBeforeKitKat(Intent data) {
       Uri uri = data.getData();
       String imagePath = getImagePath(uri,null);
        //根据处理好的图片展示
        showImage(imagePath);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,String[] permissions,int[] grantResults){
        switch (requestCode){
            case 1:
                // grantResults is empty when the request is cancelled, so the length check comes
                // before reading index 0.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    //用户同意权限
                    openAlbum();
                }else {
                    // Forwarding lets EasyPermissions run its own denial handling before the toast
                    // is shown.
                    EasyPermissions.onRequestPermissionsResult(requestCode,permissions,grantResults,this);
                    Toast.makeText(this, "You denied the permission", Toast.LENGTH_SHORT).show();
                }
                break;
            case 3:
                // The whole array is checked again rather than grantResults, so the camera opens
                // only when both are granted; otherwise nothing happens.
                if (EasyPermissions.hasPermissions(this, this.permissions)) {
                    openCamera();
                }
                break;
                default:
        }
    }

    /**
     * The delete tile opens a dialog built from delete_templet_one; the sort popup stays open
     * underneath it.
     */
    private void showSortPopup(){
        final View sortView = LayoutInflater.from(AddPhotoActivity.this).inflate(R.layout.add_sort,null);
        final PopupWindow sortPopup = new PopupWindow(sortView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RelativeLayout deleteImage = sortView.findViewById(R.id.addnew_img);
        //获取焦点
        sortPopup.setFocusable(true);
        sortPopup.setBackgroundDrawable(new BitmapDrawable());
        sortPopup.setOutsideTouchable(true);
        sortPopup.setTouchable(true);
        //设置动画
        sortPopup.setAnimationStyle(R.style.mypopwindow_anim_style);
        sortPopup.showAtLocation(sortView, Gravity.BOTTOM,0,0);
        deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               //删除图片
                final View deleteView = LayoutInflater.from(AddPhotoActivity.this).inflate(R.layout.delete_templet_one,null);

                new AlertDialog.Builder(AddPhotoActivity.this)
                        .setView(deleteView).create().show();
            }
        });
    }

    /**
     * Only the cancel button is wired; the popup otherwise closes by a tap outside it.
     */
    private void showSharePopup() {
        final View sharePopupView = LayoutInflater.from(this).inflate(R.layout.share_item,null);
        //创建PW对象
        final PopupWindow sharePopUpWindow = new PopupWindow(sharePopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Button cancelButton = sharePopupView.findViewById(R.id.pop_cancel);
        //获取焦点
        sharePopUpWindow.setFocusable(true);
        sharePopUpWindow.setBackgroundDrawable(new BitmapDrawable());
        sharePopUpWindow.setOutsideTouchable(true);
        sharePopUpWindow.setTouchable(true);
        //设置动画
        sharePopUpWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        sharePopUpWindow.showAtLocation(sharePopupView, Gravity.BOTTOM,0,0);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopUpWindow.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        switch (requestCode){
            case 1:
                if (resultCode == RESULT_OK){
                    try {
                        // Reads back the file the camera wrote to photoUri; a failure to open or
                        // decode is caught and logged, and the preview is left as it was.
                        Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(photoUri));
                        BitmapDrawable drawable = new BitmapDrawable(bitmap);
                        Glide.with(AddPhotoActivity.this).load(drawable).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(showImage);
                        // Closes the photo popup, which the camera button left open.
                        popupWindow.dismiss();
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                }
                break;
            case 2:
                // The picked Uri is resolved by API level, since document Uris exist only from 19
                // on.
                if (resultCode == RESULT_OK){
                    //判断手机版本号
                    if (Build.VERSION.SDK_INT>=19){
                        //4.4及以上采用这个方法
                        handleImageOnKitKat(data);
                    }else {
                        //4.4以下采用这个方法
                        handleImageBeforeKitKat(data);
                    }
                }
                break;
            default:
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.add_img:
                showPhotoPopup();
                break;
            case R.id.add_jiaye:
                // An empty list is passed as "allInfo", so AddNewActivity's picture grid stays
                // empty until a category is tapped there.
                AddPhotoActivity.this.startActivity(new Intent(AddPhotoActivity.this,AddNewActivity.class).putExtra("allInfo", new ArrayList<PhotoTempBean>()));
                break;
            case R.id.add_sort:
                showSortPopup();
                break;
            case R.id.add_zhuanfa:
                showSharePopup();
                break;
            case R.id.edit_text:
                showEditTextPopup();
                break;

                default:
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.initStatusBar(this);
        setContentView(R.layout.activity_add_photo);
        // initViews must follow setContentView, because findViewById searches the layout set here.
        initViews();
    }
}
