/*
 * Passes insert, update, delete and delete-all calls for AModelOffline entries straight to an
 * ARepositoryOffline built from the application, and exposes the repository's LiveData of all
 * entries to observers.
 */
package com.example.astrid;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

public class ViewModal extends AndroidViewModel {
    /**
     * Created once in the constructor, so every call on this ViewModel uses the same repository
     * instance.
     */
    private ARepositoryOffline repository;
    private LiveData<List<AModelOffline>> allEntries;

    public ViewModal(Application application) {
        super(application);
        repository = new ARepositoryOffline(application);
        // The LiveData is fetched once here, and every getAllEntries call returns this same
        // instance.
        allEntries = repository.getAllEntries();
    }

    public void insert(AModelOffline model) {
        repository.insert(model);
    }

    public void update(AModelOffline model) {
        repository.update(model);
    }

    public void delete(AModelOffline model) {
        repository.delete(model);
    }

    public void deleteAllEntries() {
        repository.deleteAllEntries();
    }

    public LiveData<List<AModelOffline>> getAllEntries() {
        return allEntries;
    }
}
