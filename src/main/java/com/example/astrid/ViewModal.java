package com.example.astrid;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * Passes Room-style operations on AModelOffline through to ARepositoryOffline.
 */
public class ViewModal extends AndroidViewModel {
    private ARepositoryOffline repository;
    private LiveData<List<AModelOffline>> allCourses;

    public ViewModal(Application application) {
        super(application);
        repository = new ARepositoryOffline(application);
        // The LiveData is fetched once here, and every getAllCourses call returns this same
        // instance.
        allCourses = repository.getAllCourses();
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

    public void deleteAllCourses() {
        repository.deleteAllCourses();
    }

    public LiveData<List<AModelOffline>> getAllCourses() {
        return allCourses;
    }
}
