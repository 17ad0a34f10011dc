/*
 * Lets the user attach an image to a target as a named, typed content item. The user picks a file
 * type from a dictionary dialog and takes or chooses a photo. onActivityResult scales the photo,
 * saves it under a timestamp name, records that name in the upload button's tag and calls upload,
 * which sends the file and keeps the returned fileId. Commit then sends targetId, fileId, the
 * chosen type value and the entered name through ServerUtil.addFileContent, and closes after 500
 * ms on success.
 */
package com.alneren.wisdomtourbusiness.target.activities;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.lornera.elementlib.common.ImageUtil;
import com.lornera.elementlib.control.listener.DataCallback;
import com.alneren.wisdomtourbusiness.F;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.commons.CustomDialog;
import com.alneren.wisdomtourbusiness.commons.ImageTools;
import com.alneren.wisdomtourbusiness.commons.ServerUtil;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.domains.BaseTargetBean;
import com.alneren.wisdomtourbusiness.fragments.BaseFragmentActivity;
import com.alneren.wisdomtourbusiness.target.bean.UploadFileBean;
import com.alneren.wisdomtourbusiness.target.util.TargetDialogUtil;
import com.alneren.wisdomtourbusiness.target.util.TargetUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * <Pre>
 * 目标内容上传
 * </pre>
 */
public class TargetContentUploadActivity extends BaseFragmentActivity implements View.OnTouchListener {

    private ImageButton ibtn_upload;
    private EditText et_docname;
    private EditText et_leixing;
    private TextView tv_contentupload_commit;
    private CustomDialog customDialog;

    private String targetId; // 目标ID
    private String fileId; // 文件上传接口获取的ID
    /**
     * Holds the value of the chosen type while et_leixing shows its name; commit checks this
     * field, not the text.
     */
    private String leixing; // 所选文件类型的值

    @Override
    protected void initView() {
        setContentView(R.layout.activity_contentupload);
        F.addActivity(this);

        targetId = getIntent().getStringExtra("targetId");

        customDialog = new CustomDialog(this);

        showTitle(getResources().getString(R.string.target_contentupload_title), null);
        showBackBtn();

        et_docname = (EditText) findViewById(R.id.et_docname);
        et_leixing = (EditText) findViewById(R.id.et_leixing);
        ibtn_upload = (ImageButton) findViewById(R.id.ibtn_upload);
        tv_contentupload_commit = (TextView) findViewById(R.id.tv_contentupload_commit);
        tv_contentupload_commit.setOnClickListener(this);
        ibtn_upload.setOnClickListener(this);
        et_leixing.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The dialog opens on ACTION_UP only, so one tap opens it once rather than on both down
        // and up.
        if ((event.getAction() == MotionEvent.ACTION_UP)) {
            switch (v.getId()) {
                case R.id.et_leixing:
                    // Picking an entry sets both the shown name and leixing from the same
                    // F.fileTypeList item, which keeps the two in step.
                    TargetDialogUtil.showDictionaryDialogByCreate(this, F.fileTypeList, new TargetDialogUtil.ClickCallback() {
                        @Override
                        public void onClick(int index, DialogInterface dialog) {
                            et_leixing.setText(F.fileTypeList.get(index).getName());
                            leixing = F.fileTypeList.get(index).getValue();
                        }
                    });
                    break;
            }
        }
        // Returning false leaves the event unconsumed, so the EditText still gets its normal touch
        // handling.
        return false;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_upload:
                // Choice 0 launches the camera with request code 0 and choice 1 the album with
                // request code 1; onActivityResult switches on these same codes.
                customDialog.showOneAnimateChooseDialog(new String[]{"拍照", "相册"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                //启动相机
                                Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                // 指定照片保存路径（SD卡），image.jpg为一个临时文件，每次拍照后这个图片都会被替换
                                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image.jpg")));
                                // Request code 0 matches the camera case in onActivityResult,
                                // which decodes the same image.jpg path given here as
                                // EXTRA_OUTPUT.
                                startActivityForResult(openCameraIntent, 0);

                                break;

                            case 1:
                                Intent openAlbumIntent = new Intent(Intent.ACTION_GET_CONTENT);
                                openAlbumIntent.setType("image/*");
                                startActivityForResult(openAlbumIntent, 1);
                                break;
                        }
                    }
                }, true);

                break;

            case R.id.tv_contentupload_commit:
                // Commit checks only the name and the type. fileId is passed as it stands, so it
                // is null unless the latest upload has succeeded.
                if (TextUtils.isEmpty(et_docname.getText().toString())) {
                    Toast.makeText(this, "请输入名称", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(leixing)) {
                    Toast.makeText(this, "请选择类型", Toast.LENGTH_SHORT).show();
                    return;
                }

                Utility.showProgressDialog(this, "请稍后...");

                // targetId comes from the intent; leixing is the chosen type value, not the text
                // shown.
                ServerUtil.addFileContent(this, targetId, fileId, leixing, et_docname.getText().toString(), new DataCallback<BaseTargetBean>() {
                    @Override
                    public void processData(int returnCode, BaseTargetBean data, String message) {
                        Utility.dismissProgressDialog();
                        if (data == null) {
                            TargetUtil.showErrorToast(TargetContentUploadActivity.this);
                            return;
                        }

                        if (!data.isSuccess()) {
                            Toast.makeText(TargetContentUploadActivity.this, data.getMessage(), Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // Success does not set a result code; the screen just closes 500 ms after
                        // the toast.
                        Toast.makeText(TargetContentUploadActivity.this, "上传成功", Toast.LENGTH_SHORT).show();

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 500);
                    }
                });

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled; a cancelled pick leaves the tag, preview and fileId
        // untouched.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    // 从相机返回的数据
                    Bitmap cameraBitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/image.jpg");
                    // A failed decode reports the error, still runs super and returns before
                    // upload, so the tag and fileId keep their previous values.
                    if (cameraBitmap == null) {
                        Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
                        super.onActivityResult(requestCode, resultCode, data);
                        return;
                    }

                    // Integer division shrinks each side to a fifth: a 4000x3000 photo becomes
                    // 800x600. Only bm is used after this, since the full-size bitmap is recycled
                    // next.
                    Bitmap bm = ImageTools.zoomBitmap(cameraBitmap, cameraBitmap.getWidth() / 5, cameraBitmap.getHeight() / 5);
                    cameraBitmap.recycle();// 回收bitmap空间

                    ibtn_upload.setImageBitmap(bm);// 将图片显示在ImageView里

                    String cameraFile;
                    // The saved name is the current time as yyyyMMddHHmmss plus .jpg, so names
                    // differ per second; this name, not a path, goes into the tag for upload.
                    cameraFile = Utility.getDefineDateTime(System.currentTimeMillis(), "yyyyMMddHHmmss") + ".jpg";
                    ImageUtil.storeInSD(bm, cameraFile);
                    ibtn_upload.setTag(cameraFile);
                    break;

                case 1:
                    // 从相册返回的数据
                    String galleryFile;
                    Bitmap galleryBitmap;
                    ContentResolver resolver = getContentResolver();
                    Uri originalUri = data.getData();

                    try {
                        galleryBitmap = MediaStore.Images.Media.getBitmap(resolver, originalUri);// 从相册中获取图片

                        // A null decode is reported and nothing is uploaded.
                        if (galleryBitmap != null) {
                            // Album images are scaled to a third per side instead: 1200x900
                            // becomes 400x300.
                            Bitmap smallBitmap = ImageTools.zoomBitmap(galleryBitmap, galleryBitmap.getWidth() / 3, galleryBitmap.getHeight() / 3);
                            galleryBitmap.recycle();// 回收bitmap空间
                            ibtn_upload.setImageBitmap(smallBitmap);// 将图片显示在ImageView里
                            galleryFile = Utility.getDefineDateTime(System.currentTimeMillis(), "yyyyMMddHHmmss") + ".jpg";
                            ImageUtil.storeInSD(smallBitmap, galleryFile);
                            ibtn_upload.setTag(galleryFile);
                        } else {
                            Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
                            super.onActivityResult(requestCode, resultCode, data);
                            return;
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
                        super.onActivityResult(requestCode, resultCode, data);
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
                        super.onActivityResult(requestCode, resultCode, data);
                        return;
                    }
                    break;
            }

            // Reached after either case saves its image, and also for any other OK request code;
            // upload returns early while the tag is still null.
            upload();
        }

        // Runs on the normal path and for non-OK results; the early-return paths call super
        // themselves, so super runs once per result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void upload() {
        // Clearing first means a commit made while the upload is pending, or after it fails, sends
        // a null fileId.
        fileId = null;
        // 没有保存好的图片时不上传
        if (ibtn_upload.getTag() == null) {
            return;
        }

        // The callback dismisses this dialog on every reply path.
        Utility.showProgressDialog(this, "请稍后...");

        // The tag's file name is sent as a one-element array, and the result arrives through the
        // callback.
        ServerUtil.uploadFile(this, new String[]{ibtn_upload.getTag().toString()}, new DataCallback<UploadFileBean>() {
            @Override
            public void processData(int returnCode, UploadFileBean data, String message) {
                Utility.dismissProgressDialog();
                // A null reply and an unsuccessful one both end without setting fileId; the first
                // shows the shared error toast, the second the server's message.
                if (data == null) {
                    TargetUtil.showErrorToast(TargetContentUploadActivity.this);
                    return;
                }

                if (!data.isSuccess()) {
                    Toast.makeText(TargetContentUploadActivity.this, data.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }

                // upload() clears fileId first; it is set only on success with non-null data.
                if (data.getData() == null) {
                    TargetUtil.showErrorToast(TargetContentUploadActivity.this);
                    return;
                }

                fileId = data.getData();
            }
        });
    }
}
