package com.mivorio.dev162819.app336398;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * One page of the entry screen: the entry's title, date and content in a WebView, or the linked
 * page itself when the entry is to be opened inside the app.
 */
public final class RSSContentFragment extends Fragment {
  private static final String ARG_TITLE = "title";
  private static final String ARG_LINK = "link";
  private static final String ARG_HTML = "html";
  private static final String ARG_DATE = "date";
  private static final String ARG_CONTENT_OPTIONS = "contentOptions";

  /** Set by RssWebViewClient while the WebView loads a page. */
  boolean pageLoading;
  private View progress;

  /**
   * The values go into the arguments, so the pager can rebuild the page from its saved state.
   */
  static RSSContentFragment newInstance(final String title, final String link, final String html, final String date,
                                        final LinkAction contentOptions) {
    final Bundle args = new Bundle();
    args.putString(ARG_TITLE, title);
    args.putString(ARG_LINK, link);
    args.putString(ARG_HTML, html);
    args.putString(ARG_DATE, date);
    args.putString(ARG_CONTENT_OPTIONS, contentOptions.name());
    final RSSContentFragment fragment = new RSSContentFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    final Bundle args = getArguments();
    final View view = inflater.inflate(R.layout.rss_content_fragment, container, false);
    final String title = args.getString(ARG_TITLE);
    if(title != null) {
      ((TextView) view.findViewById(R.id.content_title)).setText(Html.fromHtml(title));
    }
    ((TextView) view.findViewById(R.id.content_date)).setText(args.getString(ARG_DATE));
    progress = view.findViewById(R.id.content_progress);

    final WebView webView = (WebView) view.findViewById(R.id.content_webview);
    webView.setWebViewClient(new RssWebViewClient(this, (byte) 0));
    final String link = args.getString(ARG_LINK);
    if(LinkAction.valueOf(args.getString(ARG_CONTENT_OPTIONS)) == LinkAction.OPEN_LINK_IN_APP) {
      webView.loadUrl(link);
    } else {
      // The entry's link is the base, so relative links and images in the content resolve.
      webView.loadDataWithBaseURL(link, args.getString(ARG_HTML), "text/html", "utf-8", null);
    }
    return view;
  }

  final void onPageLoadStarted() {
    progress.setVisibility(View.VISIBLE);
  }

  final void onPageLoadFinished() {
    progress.setVisibility(View.GONE);
  }
}
