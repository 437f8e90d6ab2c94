/*
 * Tests the settings list, reached through the main screen's right button as a user would reach
 * it. It covers the rows and their order, the two view kinds for headers and rows, and the intent
 * each row starts. clickRow is shared with ShareActivityTest. clickedLink clicks a row and returns
 * the data of the ACTION_VIEW intent it expects.
 */
package com.jalrivex.iphonesticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

  /** Clicks a list row as the user would, with the view that the adapter makes for it. */
  static void clickRow(Activity activity, int position) {
    ListView list = (ListView) activity.findViewById(R.id.list);
    // performItemClick needs a view, so the row is built with no recycled view; the position is
    // passed as both position and id.
    list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
  }

  private static SettingActivity openSettings() throws Exception {
    // Opening settings from the launched main screen also checks that its intent reaches
    // SettingActivity.
    Activity main = LaunchApp.launch().get();
    main.getWindow().findViewById(R.id.right_button).performClick();
    Intent intent = shadowOf(main).getNextStartedActivity();
    return Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
  }

  private static Uri clickedLink(Activity activity, int position) {
    clickRow(activity, position);
    Intent intent = shadowOf(activity).getNextStartedActivity();
    // Every link row must start ACTION_VIEW; a row that starts nothing makes intent null here and
    // fails.
    assertEquals(Intent.ACTION_VIEW, intent.getAction());
    return intent.getData();
  }

  @Test
  public void listsTheLinksAndRateOpensTheMarketAndBackCloses() throws Exception {
    SettingActivity settings = openSettings();
    ListAdapter adapter = ((ListView) settings.findViewById(R.id.list)).getAdapter();
    String[] rows = {"일반", "별점주러 가기", "카톡 친구들에게 공유하기", "공유하기", "페이스북 팔로우하기",
        "인스타그램 팔로우하기", "카톡친구 맺기", "카톡으로 건의사항 제보하기"};
    assertEquals(rows.length, adapter.getCount());
    for (int i = 0; i < rows.length; i++) {
      // Every row, header included, must be a bare TextView.
      assertEquals(rows[i], ((TextView) adapter.getView(i, null, null)).getText().toString());
    }
    // Headers and rows are two kinds of view, so a recycled row keeps its kind.
    assertEquals(2, adapter.getViewTypeCount());
    // Row 0 is the header and row 1 a plain row, so their view types must differ.
    assertTrue(adapter.getItemViewType(0) != adapter.getItemViewType(1));

    assertEquals("market://details?id=com.jalrivex.iphonesticker", clickedLink(settings, 1).toString());
    clickRow(settings, 0);
    // Clicking the header starts nothing.
    assertNull(shadowOf(settings).getNextStartedActivity());
    assertEquals("http://goto.kakao.com/example", clickedLink(settings, 7).toString());
    // The left button closes the screen.
    settings.getWindow().findViewById(R.id.left_button).performClick();
    assertTrue(settings.isFinishing());
  }

  @Test
  public void kakaoShareOpensTheMessageLink() throws Exception {
    Uri link = clickedLink(openSettings(), 2);
    assertEquals("kakaolink", link.getScheme());
    // getQueryParameter decodes each value, so these compare against the plain text.
    assertEquals("(꿀팁주의) 아이폰 복사하기 스티커 이젠 안드로이드에서도 개성있게 꾸미실수 있어요♥", link.getQueryParameter("text"));
    assertEquals("http://studio.example/sensesticker/icon.jpg", link.getQueryParameter("image"));
    assertEquals("500", link.getQueryParameter("image_width"));
    assertEquals("500", link.getQueryParameter("image_height"));
    assertEquals("센스 스티커 앱으로 이동", link.getQueryParameter("weblink_text"));
    assertEquals("http://www.studio.example/appstore.html", link.getQueryParameter("weblink_url"));
  }

  @Test
  public void followLinksOpenTheAppWhenInstalledElseTheWeb() throws Exception {
    SettingActivity settings = openSettings();
    assertEquals("https://www.facebook.com/exampleapp", clickedLink(settings, 4).toString());
    assertEquals("https://instagram.com/exampledev/", clickedLink(settings, 5).toString());

    // Installing these packages in the shadow package manager makes the rows choose the app links
    // instead of the web ones.
    for (String app : new String[] {"com.facebook.katana", "com.instagram.android"}) {
      PackageInfo info = new PackageInfo();
      info.packageName = app;
      shadowOf(settings.getPackageManager()).installPackage(info);
    }
    assertEquals("fb://profile/exampleapp", clickedLink(settings, 4).toString());
    clickRow(settings, 5);
    Intent instagram = shadowOf(settings).getNextStartedActivity();
    assertEquals("http://instagram.com/_u/exampledev", instagram.getDataString());
    // The Instagram intent is tied to its package, so only that app receives it.
    assertEquals("com.instagram.android", instagram.getPackage());
  }
}
