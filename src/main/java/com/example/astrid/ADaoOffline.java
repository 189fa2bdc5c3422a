package com.example.astrid;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * Storage for offline entries; getAllEntries delivers the list as observable LiveData.
 */
public interface ADaoOffline {
    void insert(AModelOffline model);

    void update(AModelOffline model);

    void delete(AModelOffline model);

    void deleteAllEntries();

    LiveData<List<AModelOffline>> getAllEntries();
}
