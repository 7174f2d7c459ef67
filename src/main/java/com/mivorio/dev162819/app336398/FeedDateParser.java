package com.mivorio.dev162819.app336398;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Turns the dates feeds carry (RSS's RFC 822, Atom's ISO 8601) into one stored text form, UTC
 * "yyyy-MM-dd HH:mm:ss", whose string order is time order, as the list's ORDER BY pubdate and
 * trimOldEntries need; and shows a stored date relative to now.
 */
final class FeedDateParser {
  private static final String STORED = "yyyy-MM-dd HH:mm:ss";

  /** RFC 822 after the optional "EEE, " is cut off; z also reads "+0000" and "GMT". */
  private static final String[] RFC822 = {"d MMM yyyy HH:mm:ss z", "d MMM yyyy HH:mm z"};

  /** ISO 8601 after the fraction is dropped and "Z" / "+01:00" are written "+0000" / "+0100". */
  private static final String[] ISO8601 = {"yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd'T'HH:mmZ"};

  private FeedDateParser() {
  }

  static String currentDate() {
    return format(new Date());
  }

  /**
   * The stored form of a feed's date; an unparseable one gives currentDate(), which FeedItem and
   * EntryInsertRule take for "no date" when it equals the item's now.
   */
  static String parseDate(final String text) {
    String s = text.trim();
    final int comma = s.indexOf(',');
    if (comma != -1) {
      s = s.substring(comma + 1).trim();
    }
    Date date = parse(s, RFC822);
    if (date == null) {
      s = s.replaceFirst("\\.\\d+", "").replaceFirst("Z$", "+0000").replaceFirst("([+-]\\d\\d):(\\d\\d)$", "$1$2");
      date = parse(s, ISO8601);
    }
    return date == null ? currentDate() : format(date);
  }

  /** The stored form back to a Date; null when it is not in that form. */
  static Date parse(final String stored) {
    try {
      return utc(STORED).parse(stored);
    } catch (final ParseException e) {
      return null;
    }
  }

  /** "just now", "1 minute ago", "5 minutes ago", "2 hours ago", "3 days ago". */
  static String formatRelative(final Date date, final Date now) {
    final long minutes = (now.getTime() - date.getTime()) / 60000L;
    if (minutes < 1) {
      return "just now";
    }
    if (minutes < 60) {
      return ago(minutes, "minute");
    }
    if (minutes < 24 * 60) {
      return ago(minutes / 60, "hour");
    }
    return ago(minutes / (24 * 60), "day");
  }

  private static String ago(final long count, final String unit) {
    return count + " " + unit + (count == 1 ? "" : "s") + " ago";
  }

  private static Date parse(final String text, final String[] patterns) {
    for (final String pattern : patterns) {
      try {
        return utc(pattern).parse(text);
      } catch (final ParseException e) {
        // try the next pattern
      }
    }
    return null;
  }

  private static String format(final Date date) {
    return utc(STORED).format(date);
  }

  /** SimpleDateFormat is not thread-safe, so each call makes its own. */
  private static SimpleDateFormat utc(final String pattern) {
    final SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
    format.setTimeZone(TimeZone.getTimeZone("UTC"));
    return format;
  }
}
