/*
 * Robolectric tests of the main screen: its title and settings button, picking and cropping a
 * photo, the write dialog, adding, dragging and trashing stickers, cancelling the edit, and
 * sharing. The helpers act as a user would. click finds a button by its text. pick answers the
 * album request with a file and returns the crop request. returnFrom replays a return from another
 * activity. showPhoto fakes a finished crop by writing the crop's output file itself. touch sends
 * raw events. Order matters: a photo must be shown and text written before a touch adds a sticker.
 */
package com.jalrivex.iphonesticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrivex.iphonesticker.common.Sense;
import com.jalrivex.iphonesticker.common.StickerView;
import com.soundcloud.android.crop.Crop;
import com.soundcloud.android.crop.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Native graphics mode runs real Android drawing and encoding, so the pixel reads and PNG and JPEG
 * files below hold real colours.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

  private final ActivityController<? extends Activity> controller;
  private final MainActivity main;

  /**
   * JUnit makes a new instance for each test, so every test starts from a freshly launched main
   * activity.
   */
  public MainActivityTest() throws Exception {
    controller = LaunchApp.launch();
    main = (MainActivity) controller.get();
  }

  @Test
  public void launcherShowsTitleAndSettingsButtonOpensSettings() {
    assertEquals("센스 스티커", ((TextView) main.getWindow().findViewById(R.id.title)).getText().toString());
    View settings = main.getWindow().findViewById(R.id.right_button);
    assertEquals(View.VISIBLE, settings.getVisibility());
    // The left button, which cancels the edit in a later test, stays hidden until a photo is
    // shown.
    assertEquals(View.INVISIBLE, main.getWindow().findViewById(R.id.left_button).getVisibility());
    settings.performClick();
    assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void pickedPhotoIsCroppedAndShownTurnedByItsExifOrientation() throws Exception {
    // Top half red, bottom half blue, to be turned 90 degrees clockwise.
    File source = image(new File(main.getCacheDir(), "picked.jpg"), 100, 60, Bitmap.CompressFormat.JPEG);
    ExifInterface exif = new ExifInterface(source.getAbsolutePath());
    exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
    exif.saveAttributes();

    IntentForResult crop = pick(source);
    assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
    Activity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
    // The crop frame is set up on a background thread: done does nothing before it is there.
    for (int i = 0; i < 100 && !cropper.isFinishing(); i++) {
      cropper.findViewById(com.soundcloud.android.crop.R.id.btn_done).performClick();
      shadowOf(Looper.getMainLooper()).idle();
      // The real sleep gives the background thread time. After 100 rounds, about five seconds, the
      // loop gives up and the result code check below fails.
      Thread.sleep(50);
    }
    assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
    // Hands the cropper's own result intent back to main, as the platform does once the crop
    // activity finishes.
    returnFrom(crop, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());

    Bitmap shown = ((BitmapDrawable) ((ImageView) main.findViewById(R.id.imageView)).getDrawable()).getBitmap();
    assertEquals(shown.getWidth(), shown.getHeight());
    // After the quarter turn clockwise, the red top of the 100 by 60 source becomes the right side
    // and the blue bottom becomes the left. So at mid height, a quarter across is blue and three
    // quarters across is red.
    int y = shown.getHeight() / 2;
    // The threshold of 200 rather than 255 leaves room for JPEG colour loss.
    assertTrue(Color.blue(shown.getPixel(shown.getWidth() / 4, y)) > 200);
    assertTrue(Color.red(shown.getPixel(shown.getWidth() * 3 / 4, y)) > 200);
    assertEquals(View.VISIBLE, main.getWindow().findViewById(R.id.left_button).getVisibility());
  }

  @Test
  public void cancelledPickAndFailedCropChangeNothing() throws Exception {
    click("앨범");
    IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
    assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
    // A cancelled pick returns no data and must start no crop.
    shadowOf(main).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
    assertNull(shadowOf(main).getNextStartedActivityForResult());

    IntentForResult crop = pick(image(new File(main.getCacheDir(), "picked.png"), 40, 40, Bitmap.CompressFormat.PNG));
    // A crop error carries its Throwable under the error extra; the app is expected to show that
    // message as a toast.
    returnFrom(crop, Crop.RESULT_ERROR, new Intent().putExtra("error", new RuntimeException("crop failed")));
    assertEquals("crop failed", ShadowToast.getTextOfLatestToast());
    // After the failed crop the photo area stays empty and the cancel button stays hidden.
    assertNull(((ImageView) main.findViewById(R.id.imageView)).getDrawable());
    assertEquals(View.INVISIBLE, main.getWindow().findViewById(R.id.left_button).getVisibility());
  }

  @Test
  public void writeAsksForTextOnlyWithAPhotoAndReportsIt() throws Exception {
    click("글쓰기");
    assertEquals("이미지를 선택하신 후에 스티커를 붙이실 수 있습니다.", ShadowToast.getTextOfLatestToast());
    // Without a photo, write only shows a toast and opens no dialog.
    assertNull(ShadowAlertDialog.getLatestAlertDialog());

    showPhoto();
    write("꿀잼");
    // The stub tracker logs each hit under the tag Analytics as its map, so the first such log of
    // this test must be the message event, with the written text as its label.
    assertTrue(ShadowLog.getLogsForTag("Analytics").get(0).msg.contains("category=Message, action=Used message, label=꿀잼"));
  }

  @Test
  public void everyTouchDownOnThePhotoAddsASticker() throws Exception {
    showPhoto();
    // Touching before any text is written adds nothing.
    touch(main.findViewById(R.id.imageView), MotionEvent.ACTION_DOWN, 100, 200);
    assertEquals(0, stickers().size());

    write("헐");
    touch(main.findViewById(R.id.imageView), MotionEvent.ACTION_DOWN, 100, 200);
    touch(main.findViewById(R.id.imageView), MotionEvent.ACTION_DOWN, 150, 250);
    ArrayList<StickerView> stickers = stickers();
    assertEquals(2, stickers.size());
    assertEquals("헐", stickers.get(0).getText().toString());
    // A touch at raw (100, 200) places the sticker with margins 70 and 120, that is 30 left of and
    // 80 above the touch point in this test's window.
    assertEquals(70, ((ViewGroup.MarginLayoutParams) stickers.get(0).getLayoutParams()).leftMargin);
    assertEquals(120, ((ViewGroup.MarginLayoutParams) stickers.get(0).getLayoutParams()).topMargin);
  }

  @Test
  public void draggedStickerFollowsTheFingerAndIsRemovedOverTheTrashcan() throws Exception {
    showPhoto();
    write("헐");
    touch(main.findViewById(R.id.imageView), MotionEvent.ACTION_DOWN, 100, 200);
    StickerView sticker = stickers().get(0);
    ImageView trashcan = (ImageView) main.findViewById(R.id.trashcan);

    touch(sticker, MotionEvent.ACTION_DOWN, 100, 200);
    touch(sticker, MotionEvent.ACTION_MOVE, 112, 205);
    // The move from (100, 200) to (112, 205) shifts the sticker by 12 and 5, so the margins 70 and
    // 120 become 82 and 125.
    assertEquals(82, ((ViewGroup.MarginLayoutParams) sticker.getLayoutParams()).leftMargin);
    assertEquals(125, ((ViewGroup.MarginLayoutParams) sticker.getLayoutParams()).topMargin);
    // While the sticker is dragged away from it, the trashcan is tinted black.
    assertEquals(new PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP), trashcan.getColorFilter());
    touch(sticker, MotionEvent.ACTION_UP, 112, 205);
    // Released away from the trashcan, the sticker stays.
    assertEquals(1, stickers().size());

    int[] onScreen = new int[2];
    trashcan.getLocationOnScreen(onScreen);
    // Raw coordinates are screen positions, so the trashcan's centre is taken on screen.
    int x = onScreen[0] + trashcan.getWidth() / 2;
    int y = onScreen[1] + trashcan.getHeight() / 2;
    touch(sticker, MotionEvent.ACTION_DOWN, 112, 205);
    touch(sticker, MotionEvent.ACTION_MOVE, x, y);
    // Over the trashcan the tint turns red, and releasing there removes the sticker.
    assertEquals(new PorterDuffColorFilter(Color.parseColor("#ff2222"), PorterDuff.Mode.SRC_ATOP), trashcan.getColorFilter());
    touch(sticker, MotionEvent.ACTION_UP, x, y);
    assertEquals(0, stickers().size());
  }

  @Test
  public void cancellingTheEditRemovesPhotoAndStickers() throws Exception {
    showPhoto();
    write("헐");
    touch(main.findViewById(R.id.imageView), MotionEvent.ACTION_DOWN, 100, 200);
    main.getWindow().findViewById(R.id.left_button).performClick();
    AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    // The positive button confirms the cancel; idle then runs whatever the click posted to the
    // main looper.
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();

    assertNull(((ImageView) main.findViewById(R.id.imageView)).getDrawable());
    assertEquals(0, stickers().size());
    assertEquals(View.INVISIBLE, main.getWindow().findViewById(R.id.left_button).getVisibility());
    // After the cancel, writing and touching act as they do with no photo.
    click("글쓰기");
    assertEquals("이미지를 선택하신 후에 스티커를 붙이실 수 있습니다.", ShadowToast.getTextOfLatestToast());
    touch(main.findViewById(R.id.imageView), MotionEvent.ACTION_DOWN, 100, 200);
    assertEquals(0, stickers().size());
  }

  @Test
  public void shareSavesThePhotoWithItsStickersAndOpensTheShareScreen() throws Exception {
    click("공유");
    // Share without a photo gives only a toast.
    assertEquals("우선 이미지를 센스있게 꾸미시고 난 후에 공유가 가능합니다.", ShadowToast.getTextOfLatestToast());

    showPhoto();
    write("헐");
    touch(main.findViewById(R.id.imageView), MotionEvent.ACTION_DOWN, 100, 200);
    click("공유");
    Intent share = null;
    // Saving runs off the main thread, so this polls up to 100 times, 50 ms apart, for the started
    // share activity.
    for (int i = 0; i < 100 && share == null; i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
      share = shadowOf(main).getNextStartedActivity();
    }
    assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
    // senseImage is the same extra that ShareActivityTest passes when it opens the share screen
    // directly.
    String path = share.getStringExtra("senseImage");
    assertTrue(path.startsWith(Sense.TEMP_PATH) && path.endsWith(".png"));
    View imageView = main.findViewById(R.id.imageView);
    Bitmap saved = android.graphics.BitmapFactory.decodeFile(path);
    // The saved PNG has exactly the image view's size.
    assertEquals(imageView.getWidth(), saved.getWidth());
    assertEquals(imageView.getHeight(), saved.getHeight());
  }

  /**
   * Writes a width by height image at quality 100: rows above height / 2 are red and the rest
   * blue. For 100 by 60 that is rows 0 to 29 red and 30 to 59 blue; with an odd height the middle
   * row is blue.
   */
  private static File image(File file, int width, int height, Bitmap.CompressFormat format) throws Exception {
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(Color.BLUE);
    for (int x = 0; x < width; x++) {
      for (int y = 0; y < height / 2; y++) {
        bitmap.setPixel(x, y, Color.RED);
      }
    }
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(format, 100, out);
    }
    return file;
  }

  /** Album button, then the picked file; returns the crop that the app starts. */
  private IntentForResult pick(File picked) {
    click("앨범");
    IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
    // Answers the picker with a file Uri as its data. The app must then start the crop at once,
    // which is checked by its request code.
    shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
    IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
    assertEquals(Crop.REQUEST_CROP, crop.requestCode);
    return crop;
  }

  /** Returns to the app from another activity, as Android does: result first, then onResume. */
  private void returnFrom(IntentForResult request, int resultCode, Intent result) {
    // Pausing and stopping first makes the result arrive while main is stopped, as on a device, so
    // code in onResume sees it.
    controller.pause().stop();
    shadowOf(main).receiveResult(request.intent, resultCode, result);
    controller.restart().resume();
  }

  /** A photo picked, then cropped by writing the crop's output file here. */
  private void showPhoto() throws Exception {
    IntentForResult crop = pick(image(new File(main.getCacheDir(), "picked.png"), 40, 40, Bitmap.CompressFormat.PNG));
    // The crop output Uri that the app chose must lie under Sense.TEMP_PATH.
    Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    assertTrue(output.getPath().startsWith(Sense.TEMP_PATH));
    // Writing the file that the cropper would write means no crop activity has to run.
    image(new File(output.getPath()), 40, 40, Bitmap.CompressFormat.PNG);
    returnFrom(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));
    assertNotNull(((ImageView) main.findViewById(R.id.imageView)).getDrawable());
  }

  private void write(String text) {
    click("글쓰기");
    AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    ((EditText) shadowOf(dialog).getView()).setText(text);
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // Runs what the positive click posted, so the text is in place before the next step.
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * Takes the first view whose text contains buttonText, ignoring case as FIND_VIEWS_WITH_TEXT
   * does. The text must therefore pick out the intended button first, and no match throws.
   */
  private void click(String buttonText) {
    ArrayList<View> found = new ArrayList<View>();
    main.getWindow().getDecorView().findViewsWithText(found, buttonText, View.FIND_VIEWS_WITH_TEXT);
    found.get(0).performClick();
  }

  private static void touch(View view, int action, float rawX, float rawY) {
    // The event has down and event time 0 and no meta state. It is recycled after dispatch, so
    // views must not keep it.
    MotionEvent event = MotionEvent.obtain(0, 0, action, rawX, rawY, 0);
    view.dispatchTouchEvent(event);
    event.recycle();
  }

  /**
   * Collects only the StickerView children of the image area, in child order, skipping the photo
   * and any other views.
   */
  private ArrayList<StickerView> stickers() {
    ViewGroup imageArea = (ViewGroup) main.findViewById(R.id.imageArea);
    ArrayList<StickerView> stickers = new ArrayList<StickerView>();
    for (int i = 0; i < imageArea.getChildCount(); i++) {
      if (imageArea.getChildAt(i) instanceof StickerView) {
        stickers.add((StickerView) imageArea.getChildAt(i));
      }
    }
    return stickers;
  }
}
