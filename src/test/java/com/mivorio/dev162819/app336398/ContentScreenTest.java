/*
 * Robolectric tests of RSSClassicContentActivity over entries stored through the content resolver.
 * storeEntries inserts three rows before each test, open starts the screen at list position 1, and
 * page and webView reach a page's fragment view through the pager's adapter. One test checks page
 * order, titles, dates and which HTML field loads. One drives the WebViewClient for progress and
 * link handling. One walks the share sub-menu and reads the history file back.
 */
package com.mivorio.dev162819.app336398;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.android.internal.view.menu.MenuBuilder;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

/** The entry screen as the list opens it: pages, links and sharing. */
@RunWith(RobolectricTestRunner.class)
public class ContentScreenTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
  private RSSClassicContentActivity activity;
  private ViewPager pager;

  @Before
  public void storeEntries() {
    // Models are kept per process, but every test has a new application and files.
    ((Map) ReflectionHelpers.getStaticField(IntentHistoryModel.class, "sHistoryMap")).clear();
    // Newest first in the list: Third (summary only), Second (content and description), First.
    insert("First", "Mon, 01 Jan 2024 10:00:00 GMT", null, "<p>First description</p>", "First summary");
    insert("Second", "Tue, 02 Jan 2024 10:00:00 GMT", "<p>Second <img src=\"a.png\"></p>", "Second description", null);
    // The description is empty rather than null, so getEntryContent takes its equals("") branch
    // and falls through to the summary.
    insert("Third", "Wed, 03 Jan 2024 10:00:00 GMT", null, "", "Third summary");
  }

  private void insert(final String title, final String date, final String content, final String description,
                      final String summary) {
    final ContentValues values = new ContentValues();
    values.put("title", title);
    // The link is built from the lowercased title, so for "Second" the path is second/. assertPage
    // expects that as the base URL, and the share text ends with it.
    values.put("link", "http://example.test/" + title.toLowerCase() + "/");
    // The list is sorted by pubdate descending, which gives Third, Second, First.
    values.put("pubdate", FeedDateParser.parseDate(date));
    values.put("content", content);
    values.put("description", description);
    values.put("summary", summary);
    // An insert into ENTRIES also gives the row a _data path and notifies the list's URI.
    context.getContentResolver().insert(EntryColumns.ENTRIES_URI, values);
  }

  /** Opens the screen at the second row of the list, as a tap on it does. */
  private void open() {
    final Intent intent = new Intent(context, RSSClassicContentActivity.class)
        .putExtra(RSSClassicContentActivity.EXTRA_POSITION, 1)
        .putExtra(RSSClassicContentActivity.EXTRA_CONTENT_OPTIONS, LinkAction.SHOW_RSS_CONTENT.name());
    // In newest-first order, position 1 is Second.
    activity = Robolectric.buildActivity(RSSClassicContentActivity.class, intent).setup().get();
    pager = (ViewPager) activity.findViewById(R.id.content_pager);
  }

  private View page(final int position) {
    return ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
  }

  private WebView webView(final int position) {
    return (WebView) page(position).findViewById(R.id.content_webview);
  }

  private void assertPage(final String title, final String date, final String html) {
    final View page = page(pager.getCurrentItem());
    assertEquals(title, activity.getSupportActionBar().getTitle().toString());
    assertEquals(title, ((TextView) page.findViewById(R.id.content_title)).getText().toString());
    // The expected text is built from the stored value formatted relative to now, so the check
    // holds on any day. The length check keeps two empty strings from matching.
    final String expectedDate = FeedDateParser.formatRelative(FeedDateParser.parse(FeedDateParser.parseDate(date)), new Date());
    assertTrue(expectedDate.length() > 0);
    assertEquals(expectedDate, ((TextView) page.findViewById(R.id.content_date)).getText().toString());
    // Only the most recent loadDataWithBaseURL call is inspected, so the page must not have loaded
    // anything after it.
    final ShadowWebView.LoadDataWithBaseURL load = shadowOf(webView(pager.getCurrentItem())).getLastLoadDataWithBaseURL();
    assertEquals(html, load.data);
    assertEquals("http://example.test/" + title.toLowerCase() + "/", load.baseUrl);
  }

  @Test
  public void showsTheTappedEntryAndSwipesToTheNext() {
    open();
    // One page per stored row.
    assertEquals(3, pager.getAdapter().getCount());
    assertEquals(1, pager.getCurrentItem());
    // The stored content wins over the description; links resolve against the entry's link.
    assertPage("Second", "Tue, 02 Jan 2024 10:00:00 GMT", "<p>Second <img src=\"a.png\"></p>");

    // Index 2 is the oldest entry, First, which has no content, so its description loads.
    pager.setCurrentItem(2);
    assertPage("First", "Mon, 01 Jan 2024 10:00:00 GMT", "<p>First description</p>");
    pager.setCurrentItem(0);
    // At index 0, Third's empty description gives way to its summary.
    assertPage("Third", "Wed, 03 Jan 2024 10:00:00 GMT", "Third summary");
  }

  @Test
  public void linksStartTheirAppsOrStayInTheWebView() {
    open();
    final WebView webView = webView(1);
    final WebViewClient client = shadowOf(webView).getWebViewClient();

    // Calling the client's callbacks directly stands in for a real load; the progress view must
    // show on start and go away on finish.
    client.onPageStarted(webView, "http://example.test/second/", null);
    assertEquals(View.VISIBLE, page(1).findViewById(R.id.content_progress).getVisibility());
    client.onPageFinished(webView, "http://example.test/second/");
    assertEquals(View.GONE, page(1).findViewById(R.id.content_progress).getVisibility());

    // A tel: link must start a dial intent and a mailto: link a view intent, each carrying the
    // link unchanged.
    client.shouldOverrideUrlLoading(webView, "tel:5551234");
    Intent started = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_DIAL, started.getAction());
    assertEquals("tel:5551234", started.getDataString());
    client.shouldOverrideUrlLoading(webView, "mailto:me@example.test");
    started = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, started.getAction());
    assertEquals("mailto:me@example.test", started.getDataString());

    // A tapped web link with no app to view it loads in the WebView; with a browser, it opens there.
    final String url = "http://example.test/elsewhere";
    // Makes the WebView report the URL as an anchor, as a tapped web link would.
    shadowOf(webView).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, url));
    client.shouldOverrideUrlLoading(webView, url);
    // No app resolves a view intent for this URL yet, so nothing starts and the WebView loads the
    // URL itself.
    assertNull(shadowOf(activity).getNextStartedActivity());
    assertEquals(url, shadowOf(webView).getLastLoadedUrl());
    // Once the package manager resolves the view intent, the same call starts that app instead.
    shadowOf(context.getPackageManager()).addResolveInfoForIntent(
        new Intent(Intent.ACTION_VIEW, Uri.parse(url)), target("com.example.browser", "Browser"));
    client.shouldOverrideUrlLoading(webView, url);
    started = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, started.getAction());
    assertEquals(url, started.getDataString());
  }

  @Test
  public void sharesWithTheChosenAppAndRemembersTheChoice() throws Exception {
    // Targets are registered Mail then Chat; with no share history yet, the sub-menu keeps that
    // order.
    shadowOf(context.getPackageManager()).addResolveInfoForIntent(send, target("com.example.mail", "Mail"));
    shadowOf(context.getPackageManager()).addResolveInfoForIntent(send, target("com.example.chat", "Chat"));
    open();

    final MenuBuilder menu = new MenuBuilder(activity);
    // The call the window makes for the options panel; ActionBarSherlock hands it on.
    activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
    final MenuItem share = menu.findItem(R.id.share);
    // Performing the share item's action prepares its sub-menu through
    // ShareActionProvider.onPrepareSubMenu.
    menu.performItemAction(share, 0);
    final SubMenu targets = share.getSubMenu();
    assertEquals(2, targets.size());
    assertEquals("Mail", targets.getItem(0).getTitle().toString());
    assertEquals("Chat", targets.getItem(1).getTitle().toString());

    // Choosing index 1, Chat, must start it with the intent showEntry built: the title, a space,
    // then the link.
    menu.performItemAction(targets.getItem(1), 0);
    final Intent started = shadowOf(activity).getNextStartedActivity();
    assertEquals(new ComponentName("com.example.chat", "com.example.chat.Share"), started.getComponent());
    assertEquals(Intent.ACTION_SEND, started.getAction());
    assertEquals("Second http://example.test/second/", started.getStringExtra(Intent.EXTRA_TEXT));

    // Another name for the same file: a new model, whose loader runs after the writer.
    final IntentHistoryModel model = IntentHistoryModel.getInstance(context, "share_history");
    // Setting the intent makes this model resolve targets and load the history. The loop polls up
    // to 100 times at 50 ms, about 5 s, until Chat becomes the default.
    model.setIntent(new Intent(send));
    for(int i = 0; i < 100 && !"com.example.chat".equals(model.getDefaultActivity().activityInfo.packageName); i++) {
      Thread.sleep(50);
    }
    assertEquals("com.example.chat", model.getDefaultActivity().activityInfo.packageName);
    // The file sits in the files folder under the default name and records the choice as
    // package/class.
    final String file = new String(Files.readAllBytes(new File(context.getFilesDir(), "share_history.xml").toPath()), "UTF-8");
    assertTrue(file, file.contains("activity=\"com.example.chat/com.example.chat.Share\""));
  }

  private static ResolveInfo target(final String packageName, final String label) {
    // With no label resource, loadLabel falls back to nonLocalizedLabel. The activity name is the
    // package plus ".Share", matching the ComponentName the share test expects.
    final ResolveInfo info = new ResolveInfo();
    info.nonLocalizedLabel = label;
    info.activityInfo = new ActivityInfo();
    info.activityInfo.packageName = packageName;
    info.activityInfo.name = packageName + ".Share";
    info.activityInfo.applicationInfo = new ApplicationInfo();
    info.activityInfo.applicationInfo.packageName = packageName;
    return info;
  }
}
