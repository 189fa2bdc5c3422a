/*
 * Routes the screens' calls to the offline DAO. The list is fetched once as LiveData when the
 * repository is made, and each write is queued on a background executor.
 */
package com.example.astrid;

import android.app.Application;

import androidx.lifecycle.LiveData;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The offline entries in Room; reads come as LiveData, writes run off the main thread.
 */
public class ARepositoryOffline {
    /**
     * One static single thread serves every repository, so writes run one at a time, in the order
     * they were queued, and never on the main thread.
     */
    private static final ExecutorService writer = Executors.newSingleThreadExecutor();
    private final ADaoOffline dao;
    private final LiveData<List<AModelOffline>> allEntries;

    public ARepositoryOffline(Application application) {
        dao = ADatabaseOffline.getInstance(application).Dao();
        allEntries = dao.getAllEntries();
    }

    public void insert(AModelOffline model) {
        writer.execute(() -> dao.insert(model));
    }

    public void update(AModelOffline model) {
        writer.execute(() -> dao.update(model));
    }

    public void delete(AModelOffline model) {
        writer.execute(() -> dao.delete(model));
    }

    public void deleteAllEntries() {
        writer.execute(dao::deleteAllEntries);
    }

    public LiveData<List<AModelOffline>> getAllEntries() {
        return allEntries;
    }
}
