/*
 * Runs the photo flow of the vehicle show section end to end in Robolectric. It registers a camera
 * activity and a media-store provider, opens the first show slot, and chooses the camera. It then
 * writes a JPEG where the capture intent asked and feeds the result back. The edit activity
 * started next is built from its intent, a stroke is drawn and saved, and its result is returned
 * to the show screen. The test then waits for the slot's URL and checks that the test server
 * serves the stored image within the size limit.
 */
package com.valrorio.app.module.collect;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.rallanex.app.auction.R;
import com.valrorio.app.AppTest;
import com.valrorio.app.framework.activity.FrameActivity;
import com.valrorio.app.module.collect.manager.VehicleCollectManager;
import com.valrorio.app.module.collect.presenter.impl.LocalCarPresenterImpl;
import com.valrorio.app.modules.auction.data.base.mobile.MBImageValueData;
import com.valrorio.app.widget.PhotoView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Photo capture, edit and upload (job 25). */
public class PhotoUploadTest extends AppTest {

    /** Job 25: a photo taken for a show slot is edited, saved, compressed and uploaded; the slot keeps the server's image URL. */
    @Test
    public void photoTakenEditedAndUploadedFillsTheSlot() throws IOException {
        installCameraApp();
        FrameActivity overview = BaseInfoEntryTest.openOverview();
        FrameActivity list = VehicleConditionTest.openConditions(overview);
        tap(list.getWindow().getDecorView(), "车辆展示");
        tap(list.getWindow().getDecorView(), "左前45度");
        FrameActivity show = next(list);
        PhotoView slot = view(show, R.id.photo_view);
        ((ViewGroup) slot).getChildAt(1).performClick();
        settle(50);
        // The sheet is found by its tag in the page's child fragment manager.
        View sheet = page(show).getChildFragmentManager().findFragmentByTag("MakePhotoDialog").getView();
        tap(sheet, "拍照");

        // No camera runs here. The started intent is read from the shadow, and its output URI says
        // where the photo must be.
        ShadowActivity.IntentForResult camera = shadowOf(show).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writePhoto(new File(output.getPath()));
        // RESULT_OK with no data, so only the file at the output URI carries the photo.
        shadowOf(show).receiveResult(camera.intent, Activity.RESULT_OK, null);

        ShadowActivity.IntentForResult editing = shadowOf(show).getNextStartedActivityForResult();
        // Robolectric does not start the requested activity by itself, so it is built from the
        // intent and set up.
        FrameActivity edit = Robolectric.buildActivity(FrameActivity.class, editing.intent).setup().get();
        // The container's first child receives the stroke.
        View graffiti = ((ViewGroup) view(edit, R.id.container)).getChildAt(0);
        stroke(graffiti);
        tap(edit.getWindow().getDecorView(), "保存");
        assertTrue(edit.isFinishing());
        // The edit result is handed back by hand, with the code and intent the edit screen set.
        shadowOf(show).receiveResult(editing.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        // The slot gains a URL only after the upload is answered, so the test polls.
        waitFor(() -> slotImage().getUrl() != null);
        tap(show.getWindow().getDecorView(), "下一步");

        MBImageValueData saved = new LocalCarPresenterImpl().getLocalCar(VehicleCollectManager.getInstance().getTimeStamp())
                .getCarInfo().getShow().get(0).getImages().get(0);
        // The expected URL embeds the image id stored with the slot.
        assertEquals("http://" + server.host() + "/auction_upload/auction/upload/images/" + saved.getId() + ".jpg", saved.getUrl());
        HttpURLConnection uploaded = (HttpURLConnection) new URL(saved.getUrl()).openConnection();
        assertEquals(200, uploaded.getResponseCode());
        // 200 * 1024 is 204800 bytes, the upper bound for the compressed upload.
        assertTrue(uploaded.getContentLength() > 0 && uploaded.getContentLength() <= 200 * 1024);
        assertTrue(texts(next(show).getWindow().getDecorView()).contains("正后方"));
    }

    private static MBImageValueData slotImage() {
        return VehicleCollectManager.getInstance().collect().getCollectedVehicleConditionsData().getShow().get(0).getImages().get(0);
    }

    /** The camera app the device offers; the media store scans the file it is to write. */
    private static void installCameraApp() {
        // The package manager must know an activity answering ACTION_IMAGE_CAPTURE in the default
        // category, or the capture intent resolves to nothing.
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(camera, filter);
        // Registers the stub under the media store's authority.
        Robolectric.setupContentProvider(MediaStoreScan.class, MediaStore.AUTHORITY);
    }

    /** Answers the media store's "scan_file" call with the file's own address. */
    public static class MediaStoreScan extends ContentProvider {
        /**
         * Whatever method is called, it answers with a file URI built from arg under EXTRA_STREAM.
         * The other operations return null or 0.
         */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private static void writePhoto(File file) throws IOException {
        // A 400 by 300 solid-colour bitmap saved as a quality-90 JPEG gives a real file to
        // compress and upload.
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    private static void stroke(View view) {
        // Down at (10,10), a move to (60,40) 10 ms later, and up 20 ms after the start: one short
        // line.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 60, 40, 0));
    }
}
