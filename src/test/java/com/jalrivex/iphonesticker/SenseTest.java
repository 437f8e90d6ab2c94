/*
 * Checks two helpers. Screen.capture copies a laid-out view's area into a bitmap, and
 * Sense.saveToGallery writes that bitmap into the media folder as a PNG named from a prefix and a
 * timestamp.
 */
package com.jalrivex.iphonesticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.jalrivex.iphonesticker.common.Sense;
import com.jalrivex.iphonesticker.common.util.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SenseTest {

  @Test
  public void galleryGetsAPngAndScreenCapturesTheViewsArea() {
    View view = new View(RuntimeEnvironment.getApplication());
    view.setBackgroundColor(0xff00ff00);
    view.setDrawingCacheEnabled(true);
    // layout(10, 5, 40, 25) gives a view 30 wide and 20 high, the size the capture must have, and
    // (15, 10) lies inside it.
    view.layout(10, 5, 40, 25);
    Bitmap captured = Screen.capture(view);
    assertEquals(30, captured.getWidth());
    assertEquals(20, captured.getHeight());
    assertEquals(0xff00ff00, captured.getPixel(15, 10));

    Sense.saveToGallery(RuntimeEnvironment.getApplication(), captured, "heart");
    // Filtering by the prefix keeps other files in the shared media folder from counting; exactly
    // one must match.
    File[] saved = new File(Sense.MEDIA_PATH).listFiles((dir, name) -> name.startsWith("heart_"));
    assertEquals(1, saved.length);
    // The name is the prefix, an underscore, four digits, five dash-led pairs of digits, and .png.
    assertTrue(saved[0].getName().matches("heart_\\d{4}(-\\d\\d){5}\\.png"));
    assertEquals(30, BitmapFactory.decodeFile(saved[0].getPath()).getWidth());
  }
}
