package com.mivorio.dev162819.app336398;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.DataSetObservable;
import android.os.Handler;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * There is one instance per name passed to getInstance, shared through a static map. Lists are
 * guarded by lock, and loader and writer tasks run in order on one background thread.
 */
class IntentHistoryModel extends DataSetObservable {
    static final String TAG;
	private static final Object sLock;
	private static final Map sHistoryMap;
    private static final Executor sExecutor;
    private ShareActionCallback callback;
	private List activities;
	final Context context;
	final String fileName;
    final Object lock;
    private int historyLimit;
    boolean dirty;
    final Handler handler;
    private ActivitySorter sorter;
    private Intent launchIntent;
    private boolean historyRead;
    private boolean pendingRead;
    final List history;
	
	static {
		TAG = IntentHistoryModel.class.getSimpleName();
        sLock = new Object();
        sHistoryMap = new HashMap();
		sExecutor = Executors.newSingleThreadExecutor();
	}

	private IntentHistoryModel(final Context context, final String name) {
        super();
		// At most 50 records are kept. trimHistory drops the oldest records beyond this limit.
		this.historyLimit = 50;
		this.lock = new Object();
		this.history = new ArrayList();
		this.activities = new ArrayList();
		this.sorter = new DefaultActivitySorter(this, (byte) 0);
		this.pendingRead = true;
        this.historyRead = false;
        this.dirty = true;
		this.handler = new Handler();
        this.context = context.getApplicationContext();
		// Appends .xml unless the name is empty or already ends in it, so "share" becomes
		// "share.xml". A null or empty name disables loading and saving.
		if (TextUtils.isEmpty(name) || name.endsWith(".xml")) {
            this.fileName = name;
		}
		else {
            this.fileName = name + ".xml";
		}
	}

	/**
	 * Returns the cached instance for this name or creates it. Loading is scheduled only while
	 * both pendingRead and dirty are set, which is true on the first call. The first call also
	 * sets historyRead, which addHistory requires.
	 */
	public static IntentHistoryModel getInstance(final Context context, final String name) {
		synchronized (IntentHistoryModel.sLock) {
            IntentHistoryModel model = (IntentHistoryModel)IntentHistoryModel.sHistoryMap.get(name);
			if (model == null) {
				model = new IntentHistoryModel(context, name);
                // The map is keyed by the raw name, so "share" and "share.xml" get separate
                // instances.
                IntentHistoryModel.sHistoryMap.put(name, model);
			}
			synchronized (model.lock) {
				if (model.pendingRead && model.dirty) {
					model.pendingRead = false;
                    model.historyRead = true;
					if (!TextUtils.isEmpty(model.fileName)) {
                        IntentHistoryModel.sExecutor.execute(new HistoryLoader(model, (byte) 0));
					}
				}
			}
			return model;
		}
	}

	/**
	 * Marks the history dirty, trims it, schedules a save, clears dirty, sets pendingRead and
	 * re-sorts. Every constructed instance has passed through getInstance, so the
	 * IllegalStateException below cannot trigger for them.
	 */
	private boolean addHistory(final HistoricalRecord record) {
		synchronized (this.lock) {
			final boolean add;
			if ((add = this.history.add(record))) {
                this.dirty = true;
				this.trimHistory();
				// The thread already holds lock here; nesting synchronized on the same object is
				// allowed.
				synchronized (this.lock) {
					if (!this.historyRead) {
						throw new IllegalStateException("No preceding call to #readHistoricalData");
					}
					if (this.dirty) {
                        this.dirty = false;
                        this.pendingRead = true;
						if (!TextUtils.isEmpty(this.fileName)) {
                            IntentHistoryModel.sExecutor.execute(new HistoryWriter(this, (byte) 0));
						}
					}
				}
				this.sortActivities();
			}
			return add;
		}
	}

	/**
	 * Sorts only when a sorter is set and activities exist, and notifies observers only after a
	 * sort. The sorter receives the history read-only.
	 */
	final void sortActivities() {
		synchronized (this.lock) {
			if (this.sorter != null && !this.activities.isEmpty()) {
				this.sorter.sort(this.activities, Collections.unmodifiableList(this.history));
                this.notifyChanged();
			}
		}
	}

	/**
	 * Removes records from the front, oldest first. With 53 records and a limit of 50, the first 3
	 * are dropped. Callers hold lock.
	 */
	final void trimHistory() {
		final List history = this.history;
		int i = history.size() - this.historyLimit;
		if (i > 0) {
            this.dirty = true;
			int n = 0;
			while (n < i) {
				history.remove(0);
				++n;
			}
		}
	}

	public final int getActivityCount() {
        synchronized (this.lock) {
			return this.activities.size();
		}
	}

	/**
	 * Compares by reference, so only the same ResolveInfo object returned by getActivity is found.
	 * Returns -1 when it is absent.
	 */
	public final int getActivityIndex(final ResolveInfo info) {
		synchronized (this.lock) {
			final List activities = this.activities;
			for (int i = 0, activityCount = activities.size(); i < activityCount; ++i) {
				if (((ActivityEntry)activities.get(i)).resolveInfo == info) {
					return i;
				}
			}
			return -1;
		}
	}

	public final ResolveInfo getActivity(final int n) {
		synchronized (this.lock) {
			return ((ActivityEntry)this.activities.get(n)).resolveInfo;
		}
	}

	/**
	 * Queries again only when a different Intent object is passed. Passing the same reference does
	 * nothing, even if its contents changed. Null clears the list and notifies observers.
	 */
	public final void setIntent(final Intent intent) {
		synchronized (this.lock) {
			if (this.launchIntent != intent) {
                this.launchIntent = intent;
				this.activities.clear();
				if (this.launchIntent != null) {
					final List<ResolveInfo> queryIntentActivities = this.context.getPackageManager().queryIntentActivities(this.launchIntent, 0);
					for (int i = 0, size = queryIntentActivities.size(); i < size; ++i) {
						final ResolveInfo resolveInfo = queryIntentActivities.get(i);
						this.activities.add(new ActivityEntry(this, resolveInfo));
					}
					this.sortActivities();
				}
				else {
					this.notifyChanged();
				}
			}
		}
	}

	public final void setCallback(final ShareActionCallback callback) {
        this.callback = callback;
	}

	/**
	 * Builds an explicit intent for the chosen entry. Returns null, recording nothing, when the
	 * callback intercepts the choice.
	 */
	public final Intent chooseActivity(final int n) {
		synchronized (this.lock) {
			final ActivityEntry activityEntry = (ActivityEntry)this.activities.get(n);
			final ComponentName component = new ComponentName(activityEntry.resolveInfo.activityInfo.packageName, activityEntry.resolveInfo.activityInfo.name);
			final Intent intent = new Intent(this.launchIntent);
			intent.setComponent(component);
			if (this.callback != null && this.callback.interceptChoice()) {
				return null;
			}
			this.addHistory(new HistoricalRecord(component, System.currentTimeMillis(), 1.0f));
			return intent;
		}
	}

	/**
	 * The first entry after sorting is the default. Returns null when nothing matches.
	 */
	public final ResolveInfo getDefaultActivity() {
		synchronized (this.lock) {
			ResolveInfo info = null;
			if (!this.activities.isEmpty()) {
				info = ((ActivityEntry)this.activities.get(0)).resolveInfo;
			}
			return info;
		}
	}

	/**
	 * Records the choice with weight equal to the first entry's weight minus the chosen one's
	 * weight plus 5. For example, 3.0 and 1.0 give 7.0. Choosing index 0 always gives 5.
	 */
	public final void recordChoice(final int n) {
		synchronized (this.lock) {
			final ActivityEntry activityEntry = (ActivityEntry)this.activities.get(n);
			final ActivityEntry activityEntry2 = (ActivityEntry)this.activities.get(0);
			final HistoricalRecord historicalRecord = new HistoricalRecord(new ComponentName(activityEntry.resolveInfo.activityInfo.packageName, activityEntry.resolveInfo.activityInfo.name), System.currentTimeMillis(), (activityEntry2 != null) ? (activityEntry2.weight - activityEntry.weight + 5.0f) : 1.0f);
			this.addHistory(historicalRecord);
		}
	}
}
