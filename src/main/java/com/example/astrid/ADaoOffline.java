package com.example.astrid;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * Storage for offline entries; getAllCourses delivers the list as observable LiveData.
 */
public interface ADaoOffline {
    void insert(AModelOffline model);

    void update(AModelOffline model);

    void delete(AModelOffline model);

    void deleteAllCourses();

    LiveData<List<AModelOffline>> getAllCourses();
}
