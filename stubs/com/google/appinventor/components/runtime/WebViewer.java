// Stand-in for App Inventor's com.google.appinventor.components.runtime.WebViewer, written from the screens' calls.
package com.google.appinventor.components.runtime;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Shows a web page; a tapped link is followed in place only while FollowLinks is true. */
public class WebViewer extends AndroidViewComponent {
  private final WebView webView;
  private boolean followLinks = true;

  public WebViewer(Form container) {
    this(container, new WebView(container));
  }

  private WebViewer(Form container, WebView webView) {
    super(container, webView);
    this.webView = webView;
    webView.setWebViewClient(new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return !followLinks;
      }
    });
  }

  public void HomeUrl(String url) {
    webView.loadUrl(url);
  }

  public void FollowLinks(boolean follow) {
    followLinks = follow;
  }
}
