// Small working replacement for KakaoLink: sends a message built by KakaoTalkLinkMessageBuilder by
// opening its link with ACTION_VIEW.
package com.kakao;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class KakaoLink {
	public static KakaoLink getKakaoLink(Context context) {
		return new KakaoLink();
	}

	public KakaoTalkLinkMessageBuilder createKakaoTalkLinkMessageBuilder() {
		return new KakaoTalkLinkMessageBuilder();
	}

	public void sendMessage(String linkMessage, Context context) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(linkMessage)));
	}
}
