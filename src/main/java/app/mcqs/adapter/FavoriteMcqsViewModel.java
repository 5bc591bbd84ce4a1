/*
 * Hands the screens Room LiveData of favorite questions and queues deletions on the repository's
 * write executor. The LiveData for each query is created once per view model and then reused, so
 * repeated calls return the same instance. Room refreshes these results by itself when the table
 * changes.
 */
package app.mcqs.adapter;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.mcqs.data.FavoriteRepository;
import app.mcqs.data.entity.FavoriteMcqEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Favorites for the screens. The same call hands back the same LiveData, so an observer removed
 * from it after its first delivery is really gone.
 */
public class FavoriteMcqsViewModel extends AndroidViewModel {

    public final FavoriteRepository repository;
    private LiveData<List<FavoriteMcqEntity>> favoriteMcqs;
    private final Map<Integer, LiveData<List<FavoriteMcqEntity>>> favoritesByCategory = new HashMap<>();

    public FavoriteMcqsViewModel(@NonNull Application application) {
        super(application);
        repository = new FavoriteRepository(application);
    }

    public LiveData<List<FavoriteMcqEntity>> getFavoriteMcqs() {
        if (favoriteMcqs == null) {
            // Created on the first call only; later calls reuse it.
            favoriteMcqs = repository.dao.getAll();
        }
        return favoriteMcqs;
    }

    public LiveData<List<FavoriteMcqEntity>> getFavoritesByCategory(int categoryId) {
        // One LiveData per unit id, built from getByCategory on the first request for that id and
        // cached in the map.
        return favoritesByCategory.computeIfAbsent(categoryId, repository.dao::getByCategory);
    }

    public void deleteFavorite(int mcqId, int categoryId) {
        // Room rejects queries on the main thread by default, so the delete runs on the shared
        // single-thread executor, after any writes queued before it.
        repository.executor.execute(() -> repository.dao.delete(mcqId, categoryId));
    }
}
