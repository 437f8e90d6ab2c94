/*
 * Presents a list of four share targets for an image whose file path comes from the launching
 * intent's "senseImage" extra, and loads a banner ad. A tapped row is routed by its visible label,
 * not its position. Instagram, SMS and Email each send an ACTION_SEND intent carrying a file URI.
 * Album moves the file into Sense.MEDIA_PATH, asks the media scanner to index it and closes the
 * screen.
 */
package com.jalrivex.iphonesticker;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.jalrivex.iphonesticker.common.Sense;
import com.jalrivex.iphonesticker.common.SenseBarActivitiy;
import com.jalrivex.iphonesticker.common.adpater.DefaultAdapter;
import com.jalrivex.iphonesticker.common.adpater.item.Item;
import com.jalrivex.iphonesticker.common.adpater.item.TextWithIcon;

import java.io.File;
import java.util.ArrayList;

public class ShareActivity extends SenseBarActivitiy {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setTitle and setLeftAction, because the SenseBarActivitiy override is
		// where the title and button views are looked up; called earlier, those fields would still
		// be null.
		setContentView(R.layout.activity_share);
		// A String literal selects the SenseBarActivitiy.setTitle(String) overload, which writes
		// into the custom title bar rather than the window title.
		this.setTitle("공유하기");
		setLeftAction(
				R.drawable.icon_close,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});

		AdView mAdView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		ListView listView = (ListView) findViewById(R.id.list);
		// The order added here is the row order on screen, and each label must match a case string
		// in the switch below exactly.
		ArrayList<Item> listItems = new ArrayList<Item>();
		listItems.add(new TextWithIcon(R.drawable.setting_icon_instagram, "Instagram"));
		listItems.add(new TextWithIcon(R.drawable.setting_icon_album, "Album"));
		listItems.add(new TextWithIcon(R.drawable.setting_icon_sms, "SMS"));
		listItems.add(new TextWithIcon(R.drawable.setting_icon_email, "Email"));
		
		DefaultAdapter adapter = new DefaultAdapter(getApplicationContext(), listItems);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(
				new AdapterView.OnItemClickListener(){
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// The label is read back from the row's text view, and the position is
						// ignored. A label changed here but not in its case falls through to
						// default and the tap does nothing.
						TextView text = (TextView) view.findViewById(R.id.text);
						String filename = getIntent().getStringExtra("senseImage");
						switch (text.getText().toString()) {
						case "Instagram":
							((SenseApplication)getApplication()).report("Save", "Instargram Share", "instargram");
							// Unlike Album, the screen stays open after handing off to Instagram,
							// so another target can still be chosen.
							shareWithInstagram(filename);
							break;
						case "Album": 
							File file = new File(filename);
							// The file is moved into MEDIA_PATH under its current name rather than
							// copied, and the scanner is then given the new path so the gallery
							// can list it. If the move fails, a toast says so and the screen stays.
							String savedFileName = Sense.MEDIA_PATH + file.getName();
							if (!file.renameTo(new File(savedFileName))) {
								Toast.makeText(getApplicationContext(), "앨범에 이미지를 저장하지 못했습니다.", Toast.LENGTH_SHORT).show();
								break;
							}
							// Scanning is asynchronous, and its callback only logs, so the toast
							// and finish below do not wait for it.
							MediaScannerConnection.scanFile(getApplicationContext(), 
									new String[] { savedFileName }, null,
									new MediaScannerConnection.OnScanCompletedListener() {
										public void onScanCompleted(String path, Uri uri){
											Log.i(Sense.DEFINE_LOG, path + " is scanned.");
										}
									});
							Toast.makeText(getApplicationContext(), "앨범에 이미지가 저장되었습니다.", Toast.LENGTH_SHORT).show();
							((SenseApplication)getApplication()).report("Save", "Album Save", "album");
							// After a successful move, the path in the extra no longer points to a
							// file, and the screen is closed.
							finish();
							break;
						case "SMS": 
							shareWithSMS(filename);
							break;
						case "Email": 
							shareWithEmail(filename);
							break;
						default:
						}
					}
				});
	}

	/**
	 * The chooser lets the user pick any app that accepts a PNG; "sms_body" holds a single space
	 * as the message text.
	 */
	public void shareWithSMS (String filename) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/png");
		intent.putExtra("sms_body", " ");
		intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + filename));
		startActivity(Intent.createChooser(intent, "Send"));
	}

	/**
	 * message/rfc822 narrows the targets to mail apps. The intent is started directly, with no
	 * chooser and no try block, so an ActivityNotFoundException from startActivity propagates.
	 */
	public void shareWithEmail (String filename) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("message/rfc822");
		intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + filename));
		startActivity(intent);
	}

	public void shareWithInstagram (String filename) {
		try {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("image/png");
			intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + filename));
			intent.putExtra(Intent.EXTRA_TEXT, "#센스스티커" + " #InstaTag");
			// Restricting the intent to this package makes startActivity throw when that app is
			// absent, and the catch below turns this into a toast.
			intent.setPackage("com.instagram.android");
			startActivity(intent);
		}
		catch (Exception e) {
			// Every exception from the block above ends here with the same message, not only a
			// missing app.
			String msg = "인스타그램이 설치되어있는지 확인해주세요.";
			Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
		}
	}
}
