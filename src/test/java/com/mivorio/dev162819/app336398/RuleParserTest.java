package com.mivorio.dev162819.app336398;

import static org.junit.Assert.assertEquals;

import com.a.a.a.a;
import com.a.a.a.b;
import com.a.a.a.c;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The rule parser's matching, which every feed rule rests on. */
public class RuleParserTest {
  private static final String DOC = "<rss xmlns:m=\"http://search.yahoo.com/mrss/\" xmlns:x=\"urn:x\">"
      + "<item><m:thumbnail x:w=\"9\" url=\"u\" height=\"h\"/>"
      + "<description>own <b>bold</b> tail</description><title> </title></item>"
      + "<feed xmlns=\"http://www.w3.org/2005/Atom\"><entry><link href=\"hr\" rel=\"alternate\"/></entry></feed></rss>";

  /** Records every call it gets, with the parse target. */
  private static final class Recorder extends a {
    final List<String> calls;

    Recorder(final List<String> calls, final c type, final String path, final String... names) {
      super(type, path, names);
      this.calls = calls;
    }

    @Override public void a(final boolean isStart, final Object target) {
      calls.add(path + (isStart ? " start " : " end ") + target);
    }

    @Override public void a(final int index, final String value, final Object target) {
      calls.add(index + "=" + value);
    }

    @Override public void a(final String text, final Object target) {
      calls.add(path + " text [" + text + "] " + target);
    }
  }

  @Test
  public void matchesNamespacedPathsAttributesInNameOrderAndOwnText() throws Exception {
    final List<String> calls = new ArrayList<String>();
    final String atom = "[http://www.w3.org/2005/Atom]";
    final List<a> rules = Arrays.<a>asList(
        new Recorder(calls, c.TAG, "/rss/item"),
        new Recorder(calls, c.ATTRIBUTE, "/rss/item/[http://search.yahoo.com/mrss/]thumbnail", "height", "missing", "[urn:x]w", "url"),
        // a namespaced element never matches a path step without its namespace
        new Recorder(calls, c.ATTRIBUTE, "/rss/item/thumbnail", "url"),
        new Recorder(calls, c.CHARACTER, "/rss/item/description"),
        new Recorder(calls, c.CHARACTER, "/rss/item/description/b"),
        new Recorder(calls, c.CHARACTER, "/rss/item/title"),
        new Recorder(calls, c.ATTRIBUTE, "/rss/" + atom + "feed/" + atom + "entry/" + atom + "link", "rel", "type", "href"),
        new Recorder(calls, c.ATTRIBUTE, "/rss/" + atom + "feed/" + atom + "entry/" + atom + "link", atom + "rel"));
    new b(rules).parse(new ByteArrayInputStream(DOC.getBytes("UTF-8")), "T");

    assertEquals(Arrays.asList(
        "/rss/item start T",
        // every name of the rule, in its order with its index, whatever the document's order;
        // null where the element lacks the attribute
        "0=h", "1=null", "2=9", "3=u",
        // a parent gets its own text only; the nested element gets its own
        "/rss/item/description/b text [bold] T",
        "/rss/item/description text [own  tail] T",
        // the blank title is skipped
        "/rss/item end T",
        // unprefixed attributes of a namespaced element have no namespace
        "0=alternate", "1=null", "2=hr", "0=null"), calls);
  }
}
