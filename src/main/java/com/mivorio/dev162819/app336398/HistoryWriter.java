package com.mivorio.dev162819.app336398;

import android.content.Context;
import android.util.Log;
import android.util.Xml;

import org.xmlpull.v1.XmlSerializer;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes the model's history to its file in the app's files, for HistoryLoader to read the next
 * time the app starts: <historical-records><historical-record activity= time= weight=/>...
 * Runs on the model's executor thread.
 */
final class HistoryWriter implements Runnable {
  static final String TAG_RECORDS = "historical-records";
  static final String TAG_RECORD = "historical-record";
  static final String ATTRIBUTE_ACTIVITY = "activity";
  static final String ATTRIBUTE_TIME = "time";
  static final String ATTRIBUTE_WEIGHT = "weight";

  private final IntentHistoryModel model;

  HistoryWriter(final IntentHistoryModel model, final byte unused) {
    this.model = model;
  }

  @Override
  public void run() {
    // A copy, so the UI thread can add records while the file is written.
    final List<HistoricalRecord> records;
    synchronized(model.lock) {
      records = new ArrayList<HistoricalRecord>(model.history);
    }
    FileOutputStream out = null;
    try {
      out = model.context.openFileOutput(model.fileName, Context.MODE_PRIVATE);
      final XmlSerializer serializer = Xml.newSerializer();
      serializer.setOutput(out, "UTF-8");
      serializer.startDocument("UTF-8", true);
      serializer.startTag(null, TAG_RECORDS);
      for(final HistoricalRecord record : records) {
        serializer.startTag(null, TAG_RECORD);
        serializer.attribute(null, ATTRIBUTE_ACTIVITY, record.component.flattenToString());
        serializer.attribute(null, ATTRIBUTE_TIME, String.valueOf(record.time));
        serializer.attribute(null, ATTRIBUTE_WEIGHT, String.valueOf(record.weight));
        serializer.endTag(null, TAG_RECORD);
      }
      serializer.endTag(null, TAG_RECORDS);
      serializer.endDocument();
    } catch(final IOException e) {
      Log.e(IntentHistoryModel.TAG, "Error writing history file " + model.fileName, e);
    } finally {
      if(out != null) {
        try {
          out.close();
        } catch(final IOException e) {
          // The records were written or the error was logged above.
        }
      }
    }
  }
}
