// Small working replacement for KakaoLink's message builder: build() gives the message as one
// kakaolink://send link, each part an encoded query parameter.
package com.kakao;

import android.net.Uri;

public class KakaoTalkLinkMessageBuilder {
	private final Uri.Builder link = new Uri.Builder().scheme("kakaolink").authority("send");

	KakaoTalkLinkMessageBuilder() {
	}

	public KakaoTalkLinkMessageBuilder addImage(String url, int width, int height) {
		link.appendQueryParameter("image", url)
				.appendQueryParameter("image_width", String.valueOf(width))
				.appendQueryParameter("image_height", String.valueOf(height));
		return this;
	}

	public KakaoTalkLinkMessageBuilder addText(String text) {
		link.appendQueryParameter("text", text);
		return this;
	}

	public KakaoTalkLinkMessageBuilder addWebLink(String text, String url) {
		link.appendQueryParameter("weblink_text", text)
				.appendQueryParameter("weblink_url", url);
		return this;
	}

	public String build() {
		return link.build().toString();
	}
}
