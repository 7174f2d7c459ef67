package com.mivorio.dev162819.app336398;

import java.util.List;

/**
 * Orders the share targets (ActivityEntry) by the choice history (HistoricalRecord).
 */
interface ActivitySorter {
    void sort(List activities, List history);
}
