package com.mivorio.dev162819.app336398;

import android.content.ComponentName;
import android.util.Log;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the model's history file from the app's files, in the form HistoryWriter writes, and
 * re-sorts the model's activities by it. Runs on the model's executor thread.
 */
final class HistoryLoader implements Runnable {
  private final IntentHistoryModel model;

  HistoryLoader(final IntentHistoryModel model, final byte unused) {
    this.model = model;
  }

  @Override
  public void run() {
    final FileInputStream in;
    try {
      in = model.context.openFileInput(model.fileName);
    } catch(final FileNotFoundException e) {
      // Nothing chosen yet.
      return;
    }
    try {
      final XmlPullParser parser = Xml.newPullParser();
      parser.setInput(in, "UTF-8");
      final List<HistoricalRecord> records = new ArrayList<HistoricalRecord>();
      for(int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
        if(type == XmlPullParser.START_TAG && HistoryWriter.TAG_RECORD.equals(parser.getName())) {
          records.add(new HistoricalRecord(
              ComponentName.unflattenFromString(parser.getAttributeValue(null, HistoryWriter.ATTRIBUTE_ACTIVITY)),
              Long.parseLong(parser.getAttributeValue(null, HistoryWriter.ATTRIBUTE_TIME)),
              Float.parseFloat(parser.getAttributeValue(null, HistoryWriter.ATTRIBUTE_WEIGHT))));
        }
      }
      synchronized(model.lock) {
        // The file's records are older than any chosen since the model was made.
        model.history.addAll(0, records);
        model.trimHistory();
        model.sortActivities();
      }
    } catch(final XmlPullParserException e) {
      Log.e(IntentHistoryModel.TAG, "Error reading history file " + model.fileName, e);
    } catch(final IOException e) {
      Log.e(IntentHistoryModel.TAG, "Error reading history file " + model.fileName, e);
    } finally {
      try {
        in.close();
      } catch(final IOException e) {
        // Nothing left to read.
      }
    }
  }
}
