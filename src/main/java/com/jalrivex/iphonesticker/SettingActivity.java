/*
 * Shows a settings screen with a sectioned list of actions and a banner ad. Each tap is dispatched
 * by list position to open the store page, share through KakaoLink or open a social page. Where a
 * matching app is installed the link targets that app, and otherwise it falls back to a web
 * address.
 */
package com.jalrivex.iphonesticker;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.kakao.KakaoLink;
import com.kakao.KakaoTalkLinkMessageBuilder;
import com.jalrivex.iphonesticker.common.SenseBarActivitiy;
import com.jalrivex.iphonesticker.common.adpater.SeparateListAdapter;
import com.jalrivex.iphonesticker.common.adpater.item.Item;
import com.jalrivex.iphonesticker.common.adpater.item.ListItem;
import com.jalrivex.iphonesticker.common.adpater.item.Separator;

import java.util.ArrayList;

public class SettingActivity extends SenseBarActivitiy {
  ListView list;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_setting);
    setTitle("설정");
    applyList();
    setLeftAction(R.drawable.icon_back, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    // Loads the banner with a default request that carries no extra targeting.
    AdView mAdView = (AdView) findViewById(R.id.adView);
    AdRequest adRequest = new AdRequest.Builder().build();
    mAdView.loadAd(adRequest);
  }

  private void applyList() {
    ListView listView = (ListView) findViewById(R.id.list);
    // Separators take list positions too: 0 and 3 are section headers and 1, 2 and 4 through 7 are
    // actions. The switch below depends on this exact order.
    ArrayList<Item> listItems = new ArrayList<Item>();
    listItems.add(new Separator("일반"));
    ListItem listItem = new ListItem("별점주러 가기");
    listItems.add(listItem);
    listItem = new ListItem("카톡 친구들에게 공유하기");
    listItems.add(listItem);
    listItems.add(new Separator("공유하기"));
    listItem = new ListItem("페이스북 팔로우하기");
    listItems.add(listItem);
    listItem = new ListItem("인스타그램 팔로우하기");
    listItems.add(listItem);
    listItem = new ListItem("카톡친구 맺기");
    listItems.add(listItem);
    listItem = new ListItem("카톡으로 건의사항 제보하기");
    listItems.add(listItem);

    SeparateListAdapter adapter = new SeparateListAdapter(this, listItems);
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
          // Position 1 opens the app's own store listing through a market URI.
          case 1: {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.jalrivex.iphonesticker"));
            startActivity(intent);
            break;
          }
          case 2:
            shareWithKakao();
            break;
          case 4: {
            Intent intent;
            String fbFanPage = "fb://profile/exampleapp";
            try {
              // getPackageInfo throws when the package is not installed, which sends control to
              // the web-page fallback below.
              getApplicationContext().getPackageManager().getPackageInfo("com.facebook.katana", 0);
              intent = new Intent(Intent.ACTION_VIEW, Uri.parse(fbFanPage));
            } catch (Exception e) {
              fbFanPage = "https://www.facebook.com/exampleapp";
              intent = new Intent(Intent.ACTION_VIEW, Uri.parse(fbFanPage));
            }
            startActivity(intent);
            break;
          }
          case 5: {
            Intent likeIng = new Intent(Intent.ACTION_VIEW);
            try {
              // The app-specific path together with setPackage opens the page inside the installed
              // app rather than in a browser.
              PackageInfo info = getPackageManager().getPackageInfo("com.instagram.android", 0);
              if (info != null) {
                likeIng.setData(Uri.parse("http://instagram.com/_u/" + "exampledev"));
                likeIng.setPackage("com.instagram.android");
              } else {
                likeIng.setData(Uri.parse("https://instagram.com/" + "exampledev" + "/"));
              }
              startActivity(likeIng);
            } catch (PackageManager.NameNotFoundException e) {
              // Instagram app is not installed: open the web page instead
              likeIng.setData(Uri.parse("https://instagram.com/" + "exampledev" + "/"));
              startActivity(likeIng);
            } catch (Exception e) {
            }
            break;
          }
          // Positions 6 and 7 are different rows that open the same link.
          case 6:
          case 7: {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://goto.kakao.com/example"));
            startActivity(intent);
            break;
          }
          // The separator positions 0 and 3 land here and do nothing.
          default:
            break;
        }
      }
    });
  }

  /**
   * Builds a KakaoTalk message with a 500x500 image, a text line and a web link, then sends it.
   * Any failure is printed to the log and not passed on to the caller.
   */
  public void shareWithKakao() {
    try {
      final KakaoLink kakaoLink = KakaoLink.getKakaoLink(this);
      final KakaoTalkLinkMessageBuilder kakaoMessage = kakaoLink.createKakaoTalkLinkMessageBuilder();

      kakaoMessage.addImage("http://studio.example/sensesticker/icon.jpg", 500, 500);
      kakaoMessage.addText("(꿀팁주의) 아이폰 복사하기 스티커 이젠 안드로이드에서도 개성있게 꾸미실수 있어요♥");

      kakaoMessage.addWebLink("센스 스티커 앱으로 이동", "http://www.studio.example/appstore.html");

      kakaoLink.sendMessage(kakaoMessage.build(), this);

    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
