/*
 * Collects a name, a document type and an optional photo as extra content for a task, then submits
 * them to the server. Tapping the image button lets the user take a photo or pick one from the
 * gallery. onActivityResult shrinks the picture to a fifth of its size, stores it under a
 * timestamp name kept in the button's tag, and calls upload at once. The upload callback saves the
 * returned id in fileId. Commit sends missionId, fileId, the type value and the name, then closes
 * the screen. The button tag and fileId are the state shared between these steps.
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
 * 任务附加内容上传界面
 */
public class TaskContentUploadActivity extends BaseFragmentActivity implements View.OnTouchListener {

	

	private EditText et_docname;
	private EditText et_leixing;
	private TextView tv_contentupload_commit;
	private ImageButton ibtn_upload;
	private CustomDialog customDialog;
	// 任务id
	private String missionId;
	// 任务图片id，上传图片后返回
	private String fileId;
	// 文档类型
	private String leixing;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ibtn_upload:
			// Dialog index 0 starts the camera with request code 0 and index 1 opens the gallery
			// with request code 1. onActivityResult switches on those same codes.
			customDialog.showOneAnimateChooseDialog(new String[] { "拍照", "相册" }, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							switch (which) {
							case 0:
								// 拍照
								Intent openCameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
								// 指定调用相机拍照后照片的储存路径
								Uri imageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image.jpg"));
								openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
								startActivityForResult(openCameraIntent, 0);
								break;

							case 1:
								// 相册
								Intent openAlbumIntent = new Intent("android.intent.action.GET_CONTENT");
								openAlbumIntent.setType("image/*");
								startActivityForResult(openAlbumIntent, 1);
								break;
							default:
								break;
							}
						}
					}, true);
			break;
		case R.id.tv_contentupload_commit:
			if (TextUtils.isEmpty(et_docname.getText().toString())) {
				Toast.makeText(this, "请输入名称", Toast.LENGTH_SHORT).show();
				return;
			}
			if (TextUtils.isEmpty(leixing)) {
				Toast.makeText(this, "请选择类型", Toast.LENGTH_SHORT).show();
				return;
			}
			// This check blocks only when a picture was chosen but its upload has not succeeded. A
			// commit with no picture passes and sends a null fileId.
			if (ibtn_upload.getTag() != null && fileId == null) {
				Toast.makeText(this, "图片尚未上传成功", Toast.LENGTH_SHORT).show();
				return;
			}
			Utility.showProgressDialog(this, "请稍后...");
			ServerUtil.addTaskFileContent(this, missionId, fileId, leixing, et_docname.getText().toString(), new DataCallback<BaseTargetBean>() {

				@Override
				public void processData(int statusCode, BaseTargetBean paramObject, String paramString) {
					Utility.dismissProgressDialog();
					if (paramObject == null) {
						TargetUtil.showErrorToast(TaskContentUploadActivity.this);
						return;
					}
					if (!paramObject.isSuccess()) {
						Toast.makeText(TaskContentUploadActivity.this, paramObject.getMessage(), Toast.LENGTH_SHORT).show();
						return;
					}
					Toast.makeText(TaskContentUploadActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
					// The 500 ms delay lets the success toast show before the activity finishes.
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
	
	/**
	 * 附加内容图片上传
	 */
	private void upload() {
		// fileId is cleared before a new upload, so a commit made while it runs fails the
		// pending-upload check instead of sending the previous picture's id.
		fileId = null;
		Utility.showProgressDialog(this, "请稍后...");
		// The tag holds the file name given to storeInSD, and it is sent as a one-element array.
		ServerUtil.uploadFile(this, new String[]{ibtn_upload.getTag().toString()}, new DataCallback<UploadFileBean>() {

			@Override
			public void processData(int statusCode, UploadFileBean paramObject, String paramString) {
				Utility.dismissProgressDialog();
				if (paramObject == null) {
					TargetUtil.showErrorToast(TaskContentUploadActivity.this);
					return;
				}
				if (!paramObject.isSuccess()) {
					Toast.makeText(TaskContentUploadActivity.this, paramObject.getMessage(), Toast.LENGTH_SHORT).show();
					return;
				}
				// A response marked as success but with no data still counts as a failure, and
				// fileId stays null.
				if (paramObject.getData() == null) {
					TargetUtil.showErrorToast(TaskContentUploadActivity.this);
					return;
				}
				// fileId stays null until this callback succeeds. Commit refuses while a chosen
				// picture has no fileId.
				fileId = paramObject.getData();
			}
		});
	}

	@Override
	protected void initView() {
		this.setContentView(R.layout.activity_contentupload);
		F.addActivity(this);
		// missionId comes from the "missionId" intent extra and is null if the caller did not set
		// it.
		missionId = getIntent().getStringExtra("missionId");
		customDialog = new CustomDialog(this);
		showTitle(getResources().getString(R.string.target_contentupload_title), null);
		showBackBtn();
		
		et_docname = (EditText) this.findViewById(R.id.et_docname);
		et_leixing = (EditText) this.findViewById(R.id.et_leixing);
		ibtn_upload = (ImageButton) this.findViewById(R.id.ibtn_upload);
		tv_contentupload_commit = (TextView) this.findViewById(R.id.tv_contentupload_commit);

		tv_contentupload_commit.setOnClickListener(this);
		ibtn_upload.setOnClickListener(this);
		// The type field opens its choice dialog from a touch listener rather than a click
		// listener.
		et_leixing.setOnTouchListener(this);
	}

	@Override
	protected void initData() {}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) { // 如果返回码是可以用的
			switch (requestCode) {
			case 0:
				String fileName = "image.jpg";
				String sdcard_Path = Environment.getExternalStorageDirectory() + "/";
				String imagPath = sdcard_Path + fileName;
				BitmapFactory.Options options = new BitmapFactory.Options();
				// This first decode reads only the width and height, without allocating pixels.
				// The real size is needed for the exact scaling below.
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(imagPath, options);
				int srcWidth = options.outWidth;
				int srcHeight = options.outHeight;
				options.inJustDecodeBounds = false;
				// BitmapFactory may round inSampleSize down to a power of two, so the decoded
				// bitmap can be larger than a fifth. zoomBitmap then fixes the final size.
				options.inSampleSize = 5;
				Bitmap bitmap = BitmapFactory.decodeFile(imagPath, options);
				if (bitmap == null) {
					Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
					super.onActivityResult(requestCode, resultCode, data);
					return;
				}
				// The target size comes from the original dimensions. For example, a 4000x3000
				// photo becomes 800x600 whatever size the sampled decode produced.
				Bitmap zBitmap = ImageTools.zoomBitmap(bitmap, srcWidth / 5, srcHeight / 5);
				bitmap.recycle();
				ibtn_upload.setImageBitmap(zBitmap);
				// The name has one-second precision, so two pictures taken in the same second get
				// the same name.
				String tag = Utility.getDefineDateTime(System.currentTimeMillis(), "yyyyMMddHHmmss") + ".jpg";
				ImageUtil.storeInSD(zBitmap, tag);
				ibtn_upload.setTag(tag);
				break;

			case 1:
				ContentResolver resolver = getContentResolver();
				// 照片的原始资源地址
				Uri originalUri = data.getData();
				try {
					// 获得照片的bitmap对象
					Bitmap bitmap2 = MediaStore.Images.Media.getBitmap(resolver, originalUri);
					// 能压缩的进行压缩
					if (bitmap2 != null) {
						// A gallery image is loaded at full size first, then scaled to a fifth of
						// its own dimensions, such as 2000x1500 to 400x300.
						bitmap = ImageTools.zoomBitmap(bitmap2, bitmap2.getWidth() / 5, bitmap2.getHeight() / 5);
						bitmap2.recycle();
						ibtn_upload.setImageBitmap(bitmap);
						tag = Utility.getDefineDateTime(System.currentTimeMillis(), "yyyyMMddHHmmss") + ".jpg";
						ImageUtil.storeInSD(bitmap, tag);
						ibtn_upload.setTag(tag);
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
			default:
				break;
			}
			// 没有可上传的图片时不上传
			if (ibtn_upload.getTag() != null) {
				upload();
			}
		}

		// Each path calls super exactly once: the failure branches call it themselves before
		// returning.
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Acting only on ACTION_UP opens a single dialog per tap instead of one for each touch
		// event.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			switch (v.getId()) {
			case R.id.et_leixing:
				TargetDialogUtil.showDictionaryDialogByCreate(this, F.fileTypeList, new TargetDialogUtil.ClickCallback() {
					@Override
					public void onClick(int which, android.content.DialogInterface dialog) {
						et_leixing.setText(F.fileTypeList.get(which).getName());
						// The visible name goes into the field, while the dictionary value is what
						// commit sends as the type.
						leixing = F.fileTypeList.get(which).getValue();
					}
				});
				break;
			}
		}
		// Returning false leaves the touch to the EditText's normal handling.
		return false;
	}
}
