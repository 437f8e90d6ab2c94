/*
 * Tests the share screen's four rows: moving the image into the gallery folder, sending it to
 * Instagram, a chooser for messages, and an email intent. Each test opens the screen with a real
 * temp PNG under the senseImage extra and clicks rows through SettingActivityTest.clickRow.
 */
package com.jalrivex.iphonesticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.jalrivex.iphonesticker.common.Sense;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
  /**
   * Row positions in the share list, as the tests click them.
   */
  private static final int INSTAGRAM = 0, ALBUM = 1, SMS = 2, EMAIL = 3;

  private static ShareActivity open(String path) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class).putExtra("senseImage", path);
    return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
  }

  private static String sharedImage() {
    Bitmap image = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
    // The returned path must be a file that exists.
    String path = Sense.saveImageAsTempFile(image);
    assertTrue(new File(path).isFile());
    return path;
  }

  @Test
  public void albumMovesTheImageIntoTheGalleryFolderAndCloses() {
    String path = sharedImage();
    ShareActivity share = open(path);
    // Without the gallery folder the move fails: the image stays and the screen stays open.
    File gallery = new File(Sense.MEDIA_PATH);
    // delete succeeds only on an empty folder, so MEDIA_PATH must exist and be empty here; the
    // app's onCreate made it.
    assertTrue(gallery.delete());
    SettingActivityTest.clickRow(share, ALBUM);
    assertTrue(new File(path).isFile());
    assertEquals("앨범에 이미지를 저장하지 못했습니다.", ShadowToast.getTextOfLatestToast());
    // After the failed move the image stays where it was, a toast appears and the screen stays
    // open.
    assertFalse(share.isFinishing());

    assertTrue(gallery.mkdirs());
    SettingActivityTest.clickRow(share, ALBUM);
    assertFalse(new File(path).exists());
    // The moved file keeps its name, joined straight onto MEDIA_PATH.
    assertTrue(new File(Sense.MEDIA_PATH + new File(path).getName()).isFile());
    assertEquals("앨범에 이미지가 저장되었습니다.", ShadowToast.getTextOfLatestToast());
    // The first Analytics log of this test must be the save event.
    assertTrue(ShadowLog.getLogsForTag("Analytics").get(0).msg.contains("category=Save, action=Album Save"));
    assertTrue(share.isFinishing());
  }

  @Test
  public void instagramGetsTheImageOrAToastWhenItIsMissing() {
    String path = sharedImage();
    ShareActivity share = open(path);
    SettingActivityTest.clickRow(share, INSTAGRAM);
    Intent sent = shadowOf(share).getNextStartedActivity();
    assertEquals(Intent.ACTION_SEND, sent.getAction());
    assertEquals("com.instagram.android", sent.getPackage());
    assertEquals(Uri.parse("file://" + path), sent.getParcelableExtra(Intent.EXTRA_STREAM));
    assertTrue(ShadowLog.getLogsForTag("Analytics").get(0).msg.contains("action=Instargram Share"));

    // A device where no activity takes the intent: Instagram is not installed.
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    SettingActivityTest.clickRow(share, INSTAGRAM);
    assertEquals("인스타그램이 설치되어있는지 확인해주세요.", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void smsOffersAChooserAndEmailSendsAMessage() {
    ShareActivity share = open(sharedImage());
    SettingActivityTest.clickRow(share, SMS);
    Intent chooser = shadowOf(share).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    // The chooser wraps a PNG send intent.
    assertEquals("image/png", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

    SettingActivityTest.clickRow(share, EMAIL);
    Intent email = shadowOf(share).getNextStartedActivity();
    assertEquals(Intent.ACTION_SEND, email.getAction());
    assertEquals("message/rfc822", email.getType());
    // The left button closes the share screen.
    share.getWindow().findViewById(R.id.left_button).performClick();
    assertTrue(share.isFinishing());
  }
}
