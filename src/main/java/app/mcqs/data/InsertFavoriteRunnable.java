/*
 * Wraps one insert so it can be queued on FavoriteRepository's executor instead of running on the
 * calling thread.
 */
package app.mcqs.data;

import app.mcqs.data.entity.FavoriteMcqEntity;

/**
 * Stores one favorite; run it on the repository's executor.
 */
public class InsertFavoriteRunnable implements Runnable {

    public final FavoriteRepository repository;
    public final FavoriteMcqEntity entity;

    public InsertFavoriteRunnable(FavoriteRepository repository, FavoriteMcqEntity entity) {
        this.repository = repository;
        this.entity = entity;
    }

    @Override
    public void run() {
        repository.dao.insert(entity);
    }
}
