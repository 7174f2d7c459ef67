/*
 * Opens the SQLite database "rssfeed.db" at schema version 2, which holds a channel table and an
 * entry table. Every construction trims the entries of each channel. The trim call opens the
 * writable database, so onCreate or onUpgrade run before it. An upgrade from version 1 only adds
 * the media_link column. Any other old version drops both tables, deletes the files in the
 * external cache directory and recreates the schema.
 */
package com.mivorio.dev162819.app336398;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.os.Environment;

import java.io.File;

final class RssFeedDatabaseHelper extends SQLiteOpenHelper {
 
     // old entries are trimmed on startup, the cache is cleared on a full DB upgrade
 	
     RssFeedDatabaseHelper(Context context) {
    	 super(context, "rssfeed.db", null, 2);
    	 
    	 trimOldEntries();
     }
     
     // delete the cached files
     private static void deleteCachedFiles() {
    	 
         // Only entries directly inside this directory are deleted, since File.delete fails on a
         // non-empty subdirectory; when the directory is missing the loop is skipped.
         File currentDir = new File(Environment.getExternalStorageDirectory() + "/Android/data/com.mivorio.dev162819.app336398/cache");
    	 if(currentDir.isDirectory()) {
    		 String []fileList = currentDir.list();
    		 for(int i = 0; i < fileList.length; i++) {
    			 new File(currentDir, fileList[i]).delete(); 
    		 }
    	 }
     }
     
     private void trimOldEntries() {
         SQLiteDatabase db = getWritableDatabase();
         Cursor cursor = db.rawQuery("SELECT * FROM rssfeed_channel", null);
         Cursor data = null;
         if (cursor != null && cursor.moveToFirst()) {
        	 do
         {
        	 // Column 0 is _id, the first column in the rssfeed_channel schema.
        	 long cid = cursor.getLong(0);

        	 SQLiteStatement select = db.compileStatement("SELECT COUNT(*) FROM rssfeed_entry WHERE channel_id=" + cid);
        	 long count = select.simpleQueryForLong();
        	 select.close();
        	 // Trimming starts only above 200 and cuts back to 100: 201 entries drop to 100, while
        	 // exactly 200 stay as they are.
        	 if(count > 200) {
        		 // keep only the newest 100 entries of this channel
        		 
        		 // first delete any cached data files for these entries
        		 if(data != null) {
        			 data.close();
        		 }
        		 // LIMIT -1 OFFSET 100 selects every row after the first 100 in descending pubdate
        		 // order; pubdate is TEXT, so rows are ordered by the stored strings.
        		 data = db.rawQuery("SELECT * FROM rssfeed_entry WHERE _id in( SELECT _id FROM rssfeed_entry WHERE channel_id=" + cid + " ORDER BY pubdate DESC LIMIT -1 OFFSET 100)", null);

                 if (data.moveToFirst()) {
                	 do { 
                		 int index = data.getColumnIndex("_data");
                		 if(index != -1 && !data.isNull(index)) {
                			 String dataName = data.getString(index);
              				 File file = new File(dataName);
              				 if (file.exists()) {
                 		    	file.delete();
              				 }  
                		 }    
                     } while (data.moveToNext());
                 }   
                 
        		 // The rows are deleted only after their files, because the _data paths are read
        		 // from these same rows.
        		 db.execSQL("DELETE FROM rssfeed_entry WHERE _id in( SELECT _id FROM rssfeed_entry WHERE channel_id=" + cid + " ORDER BY pubdate DESC LIMIT -1 OFFSET 100)");
        	 }
         } while (cursor.moveToNext());
         }
         if(cursor != null) {
        	 cursor.close();
         }
         if(data!=null) {
        	 data.close();
         }        
     }
     
     @Override
	 public void onCreate(SQLiteDatabase db) 
	 {
        // Channel title and link are each UNIQUE, so inserting a second channel with the same
        // title or link fails.
        db.execSQL("CREATE TABLE rssfeed_channel (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT UNIQUE,link TEXT UNIQUE,last_update TEXT);");
        // _data holds a file path that trimOldEntries deletes together with its row.
        db.execSQL("CREATE TABLE rssfeed_entry (_id INTEGER PRIMARY KEY AUTOINCREMENT, channel_id INTEGER,title TEXT,description TEXT,summary TEXT,content TEXT,link TEXT,pubdate TEXT,updated TEXT,author TEXT,thumb TEXT,has_been_read boolean,media_link TEXT,_data TEXT);");
	 }

     @Override
	 public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
	 {   
         assert newVersion == 2;
         
     	if(oldVersion == 1 && newVersion == 2) {
     		// simple upgrade from 1 to 2
     		try {
     			// An SQLException, such as one for a column that already exists, is swallowed so
     			// that the upgrade still completes.
     			db.execSQL("ALTER TABLE rssfeed_entry ADD COLUMN media_link TEXT");
     		}
     		catch(SQLException lse) {
     		}
     	}
     	else {
    		// Every other version pair loses all stored channels and entries, and the cached files
    		// go with them.
    		db.execSQL("DROP TABLE IF EXISTS rssfeed_channel");
    		db.execSQL("DROP TABLE IF EXISTS rssfeed_entry");
    		
    		deleteCachedFiles();

    		onCreate(db);
     	}
	 }
}
