/*
 * Exercises files attached to targets and tasks: uploading a camera photo, listing files by type,
 * opening a download in a viewer, a download that fails, and deleting by long press. Uploads go
 * through photo, which calls camera to get the capture intent. photo then writes the JPEG the
 * camera would have stored as image.jpg on external storage, delivers RESULT_OK and submits the
 * named picture. back brings the file list to the front after the upload screen finishes, and the
 * checks then expect the new entry on that list.
 */
package com.alneren.wisdomtourbusiness.target;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;

import com.alneren.wisdomtourbusiness.F;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.lornera.elementlib.common.ImageUtil;
import com.alneren.wisdomtourbusiness.activitys.TargetMainActivity;
import com.alneren.wisdomtourbusiness.target.activities.TargetContentUploadActivity;
import com.alneren.wisdomtourbusiness.target.activities.TargetDetailActivity;
import com.alneren.wisdomtourbusiness.target.activities.TargetGuanlianSonActivity;
import com.alneren.wisdomtourbusiness.target.activities.TargetListActivity;
import com.alneren.wisdomtourbusiness.target.activities.TaskContentUploadActivity;
import com.alneren.wisdomtourbusiness.target.activities.TaskDetailActivity;
import com.alneren.wisdomtourbusiness.target.activities.TaskGuanlianSonActivity;
import com.alneren.wisdomtourbusiness.target.activities.TaskListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TargetFilesTest extends TargetTestBase {

    @Test
    public void uploadsDownloadsAndDeletesTargetFiles() throws Exception {
        TargetMainActivity dashboard = openDashboard("T1001");
        // ll_target_join lists the targets the user takes part in.
        dashboard.findViewById(R.id.ll_target_join).performClick();
        TargetListActivity list = next(TargetListActivity.class);
        tap(list, "信息工程系专业建设目标");
        TargetDetailActivity detail = next(TargetDetailActivity.class);
        tap(detail, "关联内容");
        TargetGuanlianSonActivity files = next(TargetGuanlianSonActivity.class);
        // Opening the 文档 group shows the document already attached to this target.
        item(files, "文档");
        assertTrue(shownTexts(files).contains("专业建设调研报告"));

        files.findViewById(R.id.ll_zhibiao_submit).performClick();
        TargetContentUploadActivity upload = next(TargetContentUploadActivity.class);
        // Submitting without a name is refused with a toast before anything is uploaded.
        upload.findViewById(R.id.tv_contentupload_commit).performClick();
        assertEquals("请输入名称", toast());
        ShadowBitmapFactory.setAllowInvalidImageData(false); // as on a device: a missing file decodes to no picture
        Intent camera = camera(upload);
        // The file is removed before the result arrives, so the screen finds no picture and
        // reports 图片读取失败.
        new File(Environment.getExternalStorageDirectory(), "image.jpg").delete();
        shadowOf(upload).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals("图片读取失败", toast());
        // photo returns the local file behind the upload, and its bytes are compared below with
        // the downloaded copy.
        File sent = photo(upload, "实训室现场照片");
        back(files, upload);
        item(files, "图片");
        // The new picture row must show its title followed by the uploader's name.
        assertTrue(shownTexts(files).contains("[实训室现场照片][张明]"));

        tap(files, "实训室现场照片");
        // peekNextStartedActivity only inspects the queue, so getNextStartedActivity below still
        // receives the ACTION_VIEW intent that opens the downloaded file.
        waitFor(() -> {
            Intent viewer = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return viewer != null && Intent.ACTION_VIEW.equals(viewer.getAction());
        });
        File saved = new File(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData().getPath());
        // Byte-for-byte equality shows that the download is exactly the file that was uploaded.
        assertArrayEquals(Files.readAllBytes(sent.toPath()), Files.readAllBytes(saved.toPath()));
        // a download that fails closes the wait and says so
        assertTrue(saved.delete());
        // F.baseUrl is shared and mutable; appending gone/ makes the download address invalid, and
        // finally cuts it back to its old length even if the wait fails.
        int kept = F.baseUrl.length();
        F.baseUrl.append("gone/");
        try {
            tap(files, "实训室现场照片");
            waitForToast("下载失败");
        } finally {
            F.baseUrl.setLength(kept);
        }
        // After the failure, Utility's static progressDialog must be null again, so the wait
        // dialog was closed rather than left behind.
        assertNull(ReflectionHelpers.getStaticField(Utility.class, "progressDialog"));

        // A long press opens a menu, and 删除 removes the file; the wait passes once the list has
        // reloaded without it.
        press(files, "实训室现场照片");
        choose("删除");
        waitFor(() -> !shownTexts(files).contains("实训室现场照片"));
    }

    @Test
    public void uploadsAndDeletesTaskFiles() throws Exception {
        TargetMainActivity dashboard = openDashboard("T1001");
        // ll_task_ing opens the list of ongoing tasks, which holds the seeded task.
        dashboard.findViewById(R.id.ll_task_ing).performClick();
        TaskListActivity going = next(TaskListActivity.class);
        tap(going, "完成人才培养方案修订");
        TaskDetailActivity detail = next(TaskDetailActivity.class);
        tap(detail, "关联内容");
        TaskGuanlianSonActivity files = next(TaskGuanlianSonActivity.class);
        files.findViewById(R.id.ll_zhibiao_submit).performClick();
        TaskContentUploadActivity upload = next(TaskContentUploadActivity.class);
        // This is the same photo upload flow as the target case, but run from the task's upload
        // screen.
        photo(upload, "企业调研合影");
        back(files, upload);
        item(files, "图片");
        assertTrue(shownTexts(files).contains("[企业调研合影][张明]"));
        press(files, "企业调研合影");
        choose("删除");
        waitFor(() -> !shownTexts(files).contains("企业调研合影"));
    }

    /** Takes a photo on an upload screen (the camera writes image.jpg), names it and sends it as a picture. */
    private static File photo(Activity upload, String name) throws Exception {
        // The capture intent is kept so that the result below is delivered as the reply to that
        // exact request.
        Intent camera = camera(upload);
        // A 60 by 40 JPEG at quality 90 is written where the screen expects the camera output,
        // before the result is delivered that makes the screen read it.
        try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "image.jpg"))) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(upload).receiveResult(camera, Activity.RESULT_OK, null);
        // settle lets the screen finish reading the picture before the name and type are filled
        // in.
        settle();
        type(upload, R.id.et_docname, name);
        touch(upload.findViewById(R.id.et_leixing));
        choose("图片");
        upload.findViewById(R.id.tv_contentupload_commit).performClick();
        waitFor(() -> "上传成功".equals(toast()));
        settle();
        // The upload button's tag, resolved through ImageUtil.getImageFile, gives the local file
        // that was sent.
        return ImageUtil.getImageFile(upload.findViewById(R.id.ibtn_upload).getTag().toString());
    }

    /** Opens the camera from an upload screen; returns its intent. */
    private static Intent camera(Activity upload) {
        // The upload button opens a chooser; 拍照 starts a capture intent, which is taken from the
        // application's queue of started activities and checked to be ACTION_IMAGE_CAPTURE.
        upload.findViewById(R.id.ibtn_upload).performClick();
        choose("拍照");
        Intent camera = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        return camera;
    }
}
