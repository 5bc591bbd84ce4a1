package app.mcqs.data;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Access to the stored favorites. Writes go through executor, one at a time and off the
 * main thread.
 */
public class FavoriteRepository {

    private static final Executor WRITES = Executors.newSingleThreadExecutor();

    public final FavoriteMcqDao dao;
    public final Executor executor = WRITES;

    public FavoriteRepository(Context context) {
        dao = McqsDatabase.getInstance(context).favoriteMcqDao();
    }
}
