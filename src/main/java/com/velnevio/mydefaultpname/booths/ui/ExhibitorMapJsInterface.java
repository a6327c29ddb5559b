/*
 * Registered on the map WebView under the name "ExhibitorMapFunction". Page calls become EventBus
 * events, which ExhibitorMapFragment handles on the main thread, or they print text to standard
 * output.
 */
package com.velnevio.mydefaultpname.booths.ui;

import android.webkit.JavascriptInterface;

import org.greenrobot.eventbus.EventBus;

public class ExhibitorMapJsInterface {

	ExhibitorMapJsInterface() {

	}

	@JavascriptInterface
	public void boothSelected(String selectedBooth) {
		EventBus.getDefault().post(new BoothIdEvent(selectedBooth));
	}
	
	@JavascriptInterface
	public void showMap() {
		EventBus.getDefault().post(new ShowMapEvent());
	}

	@JavascriptInterface
	public void invalidate() {
		EventBus.getDefault().post(new ExhibitorHubEvent());
	}
	@JavascriptInterface
	public void logMessage(String s) {
		System.out.println(s);
	}

	@JavascriptInterface
	public void processHTML(String html) {
		int maxLogSize = 1000;
		// Prints in 1000-character chunks, e.g. 2500 characters give i = 0..2 and the ranges
		// 0–1000, 1000–2000, 2000–2500. A length that is an exact multiple prints a final empty
		// line.
		for (int i = 0; i <= html.length() / maxLogSize; i++) {
			int start = i * maxLogSize;
			int end = (i + 1) * maxLogSize;
			end = end > html.length() ? html.length() : end;
			System.out.println(html.substring(start, end));
		}
	}
}
