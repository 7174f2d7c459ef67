package com.mivorio.dev162819.app336398;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class RssWebViewClient extends WebViewClient {
  final RSSContentFragment fragment;

  private RssWebViewClient(final RSSContentFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onPageFinished(final WebView webView, final String url) {
    fragment.pageLoading = false;
    fragment.onPageLoadFinished();
  }

  @Override
  public final void onPageStarted(final WebView webView, final String url, final Bitmap favicon) {
    fragment.pageLoading = true;
    fragment.onPageLoadStarted();
  }

  @Override
  public final boolean shouldOverrideUrlLoading(final WebView webView, final String url) {
    if(url.startsWith("tel:")) {
      try {
        final Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
        fragment.startActivity(intent);
      } catch(Exception e) {
        webView.loadUrl(url);
      }
    } else if(url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("market://")) {
      try {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        fragment.startActivity(intent);
      } catch(Exception e) {
        webView.loadUrl(url);
      }
    } else {
      boolean overrideUrl = false;
      final WebView.HitTestResult result = webView.getHitTestResult();
      // An unknown hit-test type means no touched element is reported, so the URL stays in this
      // view.
      if(result != null && result.getType() != WebView.HitTestResult.UNKNOWN_TYPE) {
        overrideUrl = true;
      }
      if(overrideUrl) {
        try {
          if(!URLUtil.isAssetUrl(url)) {
            try {
              ExternalLinkOpener.open(webView.getContext(), url);
            } catch(ActivityNotFoundException e) {
              webView.loadUrl(url);
            }
          } else {
            webView.loadUrl(url);
          }
        } catch(final Exception e1) {
          webView.loadUrl(url);
        }
      } else {
        webView.loadUrl(url);
      }
    }
    return true;
  }

  /**
   * The byte argument is ignored; it only lets package code reach the private constructor.
   */
  RssWebViewClient(final RSSContentFragment fragment, final byte unused) {
    this(fragment);
  }
}
